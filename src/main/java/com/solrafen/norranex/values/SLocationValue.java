/*
 * Form value for one described point in degrees; toLatLng turns it into a Maps LatLng, and clone
 * copies the coordinates and description onto a new value that carries the given control id.
 */
package com.solrafen.norranex.values;

import com.google.android.gms.maps.model.LatLng;

/**
 * A described point on the map.
 */
public class SLocationValue extends SValue {

	private double latitude;
	private double longitude;
	private String description;
	
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public LatLng toLatLng() {
		return new LatLng(latitude, longitude);
	}
	
	
	@Override
	public SLocationValue clone(String controlId) {
		// The no-argument constructor leaves controlId null until copyTo and setControlId fill it
		// in.
		SLocationValue res = new SLocationValue();
		copyTo(res);
		res.setControlId(controlId);
		res.latitude = latitude;
		res.longitude = longitude;
		res.description = description;
		return res;
	}
	
}
