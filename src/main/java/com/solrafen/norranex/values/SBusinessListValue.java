/*
 * Holds a search query and a list of Business results for a map control, turning them into map
 * markers and handling taps on a marker's info window. The query lives in the inherited text
 * value, while the business list is kept in its own field. getMarkerOptions titles each marker
 * with the business name, and the info-window listener later uses that title to find the business
 * again and push a detail form through the form manager. copyTo and clone copy the base state and
 * give the copy the same list reference.
 */
package com.solrafen.norranex.values;

import android.content.Context;

import com.aka142_media.eagle_point_high_football_app.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solrafen.norranex.NorranexApplication;
import com.solrafen.norranex.config.controls.Business;
import com.solrafen.norranex.ui.view.FormManager;
import com.solrafen.norranex.ui.view.MapView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SBusinessListValue extends SValue implements MapView.MapData {

	public SBusinessListValue() {
		
	}

	protected final void copyTo(SBusinessListValue dst) {
		super.copyTo(dst);
		// Assigns the reference, so the source and the copy point at one list, and changes to its
		// contents show in both.
		dst.data = data;
	}
	
	
	public String getQuery() {
		return getTextValue();
	}
	
	public void setQuery(String query) {
		setTextValue(query);
	}
	
	
	private List<Business> data;
	
	public List<Business> getData() {
		return data;
	}
	public void setData(List<Business> data) {
		this.data = data;
	}

    @Override
    public List<MarkerOptions> getMarkerOptions() {
        List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // A null list gives an empty marker list rather than an error.
        if (data != null) {
            for (Business business : data) {
                // Uses only the first address of each business; a business with no addresses
                // gets no marker.
                if (business.getAddresses().isEmpty()) {
                    continue;
                }
                LatLng businessPoint = new LatLng(business.getAddresses().get(0).getLatitude(),
                        business.getAddresses().get(0).getLongitude());
                MarkerOptions options = new MarkerOptions()
                        .position(businessPoint)
                        .title(business.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_red));
                // Null, empty or whitespace-only descriptions add no snippet, so the info window
                // shows just the title.
                if (StringUtils.isNotBlank(business.getDescription())) {
                    options.snippet(business.getDescription());
                }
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
                Business business = null;
                if (data != null) {
                    // Matches by marker title, which getMarkerOptions set to the business name.
                    // The loop does not stop early, so if two businesses share a name, the later
                    // one in the list is opened.
                    for (Business bus : data) {
                        if (bus.getName().equals(marker.getTitle())) {
                            business = bus;
                        }
                    }
                    if (business != null) {
                        SBusinessValue value = new SBusinessValue();
                        value.setControlId("nearby-item");
                        value.setBusiness(business);
                        // The business value is wrapped in its own form and pushed with the
                        // near-by-item navigation action. A tap whose title matches no business
                        // does nothing.
                        SFormValue formValue = new SFormValue("nearby-item-wrapper");
                        formValue.addControlValue(value);
                        NorranexApplication.getFormManager().pushForm(formValue, FormManager.NavigationAction.NEAR_BY_ITEM_ENTER);
                    }
                }
            }
        };
    }

	@Override
	public SBusinessListValue clone(String controlId) {
		SBusinessListValue res = new SBusinessListValue();
		copyTo(res);
		// Set after copyTo so the requested id replaces whatever id the copy carried over.
		res.setControlId(controlId);
		return res;
	}
	
}
