/*
 * Map widget that draws a fixed data set. The constructor asks for the map at once, and onMapReady
 * adds each marker that MapData gives and installs the info-window listener that MapData builds
 * from this view's context.
 */
package com.solrafen.norranex.ui.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Map showing the markers of its MapData, whose listener handles taps on their info windows.
 */
public class MapView extends com.google.android.gms.maps.MapView implements OnMapReadyCallback {

    public interface MapData {
        List<MarkerOptions> getMarkerOptions();

        GoogleMap.OnInfoWindowClickListener getOnInfoWindowClickListener(Context context);
    }

    private final MapData mapData;

    public MapView(Context context, MapData mapData) {
        super(context);
        // Set before getMapAsync, because onMapReady reads it and may run during that very call,
        // as the stub's getMapAsync does.
        this.mapData = mapData;
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        for (MarkerOptions options : mapData.getMarkerOptions()) {
            map.addMarker(options);
        }
        map.setOnInfoWindowClickListener(mapData.getOnInfoWindowClickListener(getContext()));
    }

}
