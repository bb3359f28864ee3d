/*
 * Stand-in for Google Maps' MapView: an empty FrameLayout that hands its one GoogleMap to
 * getMapAsync's callback at once.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Immediate here; the real callback comes later.
        callback.onMapReady(map);
    }
}
