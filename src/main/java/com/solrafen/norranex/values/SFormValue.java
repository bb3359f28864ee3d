/*
 * Form value listing its controls' values in insertion order; clone gives a new form with the
 * given id and a new list holding the same child objects, so children are shared, not cloned.
 */
package com.solrafen.norranex.values;

import java.util.ArrayList;
import java.util.List;

/**
 * A form: the values of its controls, in order.
 */
public class SFormValue extends SValue {

	public SFormValue(String controlId) {
		super(controlId);
	}
	
	
	private final List<SValue> controlValues = new ArrayList<SValue>();
	
	public List<SValue> getControlValues() {
		return controlValues;
	}
	public void addControlValue(SValue value) {
		controlValues.add(value);
	}
	
	
	@Override
	public SFormValue clone(String controlId) {
		SFormValue res = new SFormValue(controlId);
		copyTo(res);
		res.setControlId(controlId);
		res.controlValues.addAll(controlValues);
		return res;
	}
	
}
