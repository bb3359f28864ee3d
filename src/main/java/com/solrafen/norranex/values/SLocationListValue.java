/*
 * Wraps a list of SLocationValue entries for a map control: each entry becomes a marker, and
 * tapping a marker's info window opens map directions from the device's current location to that
 * marker. copyTo and clone share the list reference rather than copying the list. Unlike the
 * business list, the tap handler does not look the entry up; it works only from the marker
 * position and the location the application holds.
 */
package com.solrafen.norranex.values;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.aka142_media.eagle_point_high_football_app.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solrafen.norranex.NorranexApplication;
import com.solrafen.norranex.ui.view.MapView;

import java.util.ArrayList;
import java.util.List;

public class SLocationListValue extends SValue implements MapView.MapData{

	protected final void copyTo(SLocationListValue dst) {
		super.copyTo(dst);
		dst.data = data;
	}
	
	public SLocationListValue() {
		
	}
	
	public SLocationListValue(String controlId) {
		super(controlId);
	}
	
	
	private List<SLocationValue> data;
	
	public List<SLocationValue> getData() {
		return data;
	}
	public void setData(List<SLocationValue> data) {
		this.data = data;
	}
	
	
	@Override
	public SLocationListValue clone(String controlId) {
		SLocationListValue res = new SLocationListValue();
		copyTo(res);
		res.setControlId(controlId);
		return res;
	}
	
	
	
	

    @Override
    public List<MarkerOptions> getMarkerOptions() {
        List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // Every entry gets a marker, titled with its description and with no snippet; a null list
        // gives none.
        if (data != null) {
            for (SLocationValue location : data) {
                MarkerOptions options = new MarkerOptions()
                        .position(location.toLatLng())
                        .title(location.getDescription())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_red));
                markerOptions.add(options);
            }
        }
        return markerOptions;
    }

    @Override
    public GoogleMap.OnInfoWindowClickListener getOnInfoWindowClickListener(final Context context) {
        return new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Location location = NorranexApplication.getInstance().getLocation();
                // Directions open only when a current location is known and both its latitude and
                // its longitude differ from the marker's. A marker that shares just one coordinate
                // with the device gets no intent.
                if (location != null &&
                        (location.getLatitude() != marker.getPosition().latitude &&
                                location.getLongitude() != marker.getPosition().longitude)) {
                    String saddr = location.getLatitude() + "," + location.getLongitude();
                    String daddr = marker.getPosition().latitude + "," + marker.getPosition().longitude;
                    // Source and destination are written as latitude,longitude pairs in the
                    // doubles' default string form, and the view intent leaves the choice of
                    // handler to the system.
                    String uriString="http://maps.google.com/maps?saddr=" + saddr + "&daddr=" + daddr;
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(uriString));
                    context.startActivity(intent);
                }
            }
        };

    }
	
}
