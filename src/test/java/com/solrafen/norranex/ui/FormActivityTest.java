package com.solrafen.norranex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aka142_media.eagle_point_high_football_app.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solrafen.norranex.NorranexApplication;
import com.solrafen.norranex.config.controls.Address;
import com.solrafen.norranex.config.controls.Business;
import com.solrafen.norranex.ui.view.FormManager;
import com.solrafen.norranex.ui.view.MapView;
import com.solrafen.norranex.values.SBusinessListValue;
import com.solrafen.norranex.values.SBusinessValue;
import com.solrafen.norranex.values.SFormValue;
import com.solrafen.norranex.values.SLocationListValue;
import com.solrafen.norranex.values.SLocationValue;
import com.solrafen.norranex.values.SValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private FormActivity activity;

    private static Business business(String name, String description, double latitude, double longitude) {
        Address address = new Address();
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        Business business = new Business();
        business.setName(name);
        business.setDescription(description);
        business.setAddresses(Arrays.asList(address));
        return business;
    }

    private static SLocationValue location(String description, double latitude, double longitude) {
        SLocationValue location = new SLocationValue();
        location.setDescription(description);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Red Mill has a blank description. The tests expect the blank to reach the text view
     * unchanged but to give no marker snippet.
     */
    private SBusinessListValue businesses() {
        SBusinessListValue value = new SBusinessListValue();
        value.setQuery("coffee");
        // This is a mutable ArrayList because tests add to the data; a list from Arrays.asList
        // alone would throw on add.
        value.setData(new ArrayList<>(Arrays.asList(business("Blue Cup", "Coffee and cake", 45.5, -122.6),
                business("Red Mill", " ", 45.7, -122.4))));
        return value;
    }

    /** Pushes a form holding the value and starts the FormActivity that the push asks for. */
    private FormActivity push(SValue value) {
        SFormValue form = new SFormValue("form");
        form.addControlValue(value);
        NorranexApplication.getFormManager().pushForm(form, FormManager.NavigationAction.NEAR_BY_ITEM_ENTER);
        // pushForm starts the activity through the application context, so the intent is taken
        // from the application's started activities.
        return Robolectric.buildActivity(FormActivity.class, shadowOf(application).getNextStartedActivity())
                .setup().get();
    }

    private GoogleMap showMap(SValue value) {
        activity = push(value);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The anonymous callback can only write through a final array. The stub map calls back at
        // once, so the slot is filled before the return.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        return map[0];
    }

    @Test
    public void businessMapShowsOneRedMarkerPerBusiness() {
        SBusinessListValue value = businesses();
        Business noAddress = business("Closed Shop", "Gone", 0, 0);
        noAddress.setAddresses(new ArrayList<Address>());
        // This business is put first and has no addresses. It must give no marker, so the two
        // markers stay Blue Cup, then Red Mill.
        value.getData().add(0, noAddress);
        List<Marker> markers = showMap(value).getMarkers();

        assertEquals(2, markers.size());
        assertEquals("Blue Cup", markers.get(0).getTitle());
        assertEquals("Red Mill", markers.get(1).getTitle());
        assertEquals(45.7, markers.get(1).getPosition().latitude, 0);
        assertEquals(-122.4, markers.get(1).getPosition().longitude, 0);
        List<MarkerOptions> options = value.getMarkerOptions();
        // The icon and snippet are read from the options, because the stub markers expose neither.
        assertEquals(R.drawable.map_marker_red, options.get(0).getIcon().getResourceId());
        assertEquals("Coffee and cake", options.get(0).getSnippet());
        assertNull(options.get(1).getSnippet());
    }

    @Test
    public void tappingBusinessInfoWindowOpensItsForm() {
        GoogleMap map = showMap(businesses());

        // Tapping Red Mill's info window pushes a form for that business.
        map.performInfoWindowClick(map.getMarkers().get(1));
        SFormValue form = NorranexApplication.getFormManager().getCurrentForm();
        assertEquals("nearby-item-wrapper", form.getControlId());
        SBusinessValue item = (SBusinessValue) form.getControlValues().get(0);
        assertEquals("nearby-item", item.getControlId());
        FormActivity itemActivity = Robolectric.buildActivity(FormActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        ViewGroup content = itemActivity.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Red Mill\n ", text.getText().toString());

        // finish pops the item form. A tap on a marker that matches no business then starts
        // nothing, and the first form is current again.
        itemActivity.finish();
        map.performInfoWindowClick(new Marker(new MarkerOptions().title("Nowhere")));
        assertNull(shadowOf(application).getNextStartedActivity());
        assertEquals("form", NorranexApplication.getFormManager().getCurrentForm().getControlId());
    }

    @Test
    public void locationMapShowsOneMarkerPerLocation() {
        SLocationListValue value = new SLocationListValue("places");
        value.setData(Arrays.asList(location("Field", 45.5, -122.6), location("Gym", 45.7, -122.4)));
        List<Marker> markers = showMap(value).getMarkers();

        assertEquals(2, markers.size());
        assertEquals("Gym", markers.get(1).getTitle());
        assertEquals(45.7, markers.get(1).getPosition().latitude, 0);
        assertEquals(-122.4, markers.get(1).getPosition().longitude, 0);
    }

    @Test
    public void tappingLocationInfoWindowOpensDirectionsFromTheDevice() {
        SLocationListValue value = new SLocationListValue("places");
        value.setData(Arrays.asList(location("Field", 45.5, -122.6)));
        GoogleMap map = showMap(value);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(45.1);
        device.setLongitude(-122.9);
        // getLocation reads this GPS last known location.
        shadowOf((LocationManager) application.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, device);

        // Without the fine location permission, nothing is started.
        map.performInfoWindowClick(map.getMarkers().get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        map.performInfoWindowClick(map.getMarkers().get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // saddr is the device (45.1,-122.9), and daddr is the tapped marker (45.5,-122.6).
        assertEquals("http://maps.google.com/maps?saddr=45.1,-122.9&daddr=45.5,-122.6", intent.getDataString());
    }

    @Test
    public void cloneKeepsTheQueryAndSharesTheList() {
        SBusinessListValue value = businesses();
        SBusinessListValue copy = value.clone("other");

        assertEquals("other", copy.getControlId());
        assertEquals("coffee", copy.getQuery());
        // 2 + 1 = 3, which shows the clone shares the list rather than copying it.
        value.getData().add(business("Green Door", "Tea", 45.0, -122.0));
        assertEquals(3, copy.getData().size());
    }

}
