/*
 * Stand-in for Google Maps' BitmapDescriptor: keeps the id of the image resource it stands for.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Not on the real BitmapDescriptor.
     */
    public int getResourceId() {
        return resourceId;
    }
}
