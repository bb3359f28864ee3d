package com.solrafen.norranex.config.controls;

/**
 * A business address as a point on the map.
 */
public class Address {

	/**
	 * Coordinates in degrees; nothing checks their range.
	 */
	private double latitude;
	private double longitude;
	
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
	
}
