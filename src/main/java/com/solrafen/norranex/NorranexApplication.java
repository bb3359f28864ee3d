/*
 * Gives the rest of the app process-wide access to shared objects. onCreate stores this
 * application and builds the one FormManager in static fields, and the static getters return those
 * fields. getLocation reads the GPS provider's last known fix, but only once fine location
 * permission is held.
 */
package com.solrafen.norranex;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.solrafen.norranex.ui.view.FormManager;

/**
 * The application; keeps itself and the FormManager for the rest of the app.
 */
public class NorranexApplication extends Application {

    /**
     * Both stay null until onCreate runs, and the getters never create them.
     */
    private static NorranexApplication instance;
    private static FormManager formManager;

    public static NorranexApplication getInstance() {
        return instance;
    }

    public static FormManager getFormManager() {
        return formManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        formManager = new FormManager(this);
    }

    /**
     * The GPS provider's last known location; null without the fine location permission.
     */
    public Location getLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The result can still be null, for example when the GPS provider has no cached fix yet.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

}
