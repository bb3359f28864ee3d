/*
 * Plain holder of a business's name, description and address list; the setters keep the given
 * objects as they are, and FormActivity shows the name and description.
 */
package com.solrafen.norranex.config.controls;

import java.util.List;

/**
 * A business with its addresses.
 */
public class Business {

	private String name;
	private String description;
	private List<Address> addresses;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public List<Address> getAddresses() {
		return addresses;
	}
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}
	
}
