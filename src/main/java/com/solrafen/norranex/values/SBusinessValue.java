/*
 * Form value carrying one Business; clone copies the base fields, applies the new control id and
 * shares the same Business object instead of copying it.
 */
package com.solrafen.norranex.values;

import com.solrafen.norranex.config.controls.Business;

/**
 * Value holding one business.
 */
public class SBusinessValue extends SValue {

	private Business business;
	
	public Business getBusiness() {
		return business;
	}
	public void setBusiness(Business business) {
		this.business = business;
	}
	
	
	@Override
	public SBusinessValue clone(String controlId) {
		SBusinessValue res = new SBusinessValue();
		copyTo(res);
		res.setControlId(controlId);
		res.business = business;
		return res;
	}
	
}
