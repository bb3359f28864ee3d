/*
 * Base of the form values: it holds a control id and a text value, and the clone methods here
 * build their own type, call copyTo for these two fields, then replace the id.
 */
package com.solrafen.norranex.values;

/**
 * Value of a form control: the control's id and its text value.
 */
public abstract class SValue {

	public SValue() {
		
	}
	
	public SValue(String controlId) {
		this.controlId = controlId;
	}

	/**
	 * Copies the old controlId as well, so a clone must set its new id after this call.
	 */
	protected void copyTo(SValue dst) {
		dst.controlId = controlId;
		dst.textValue = textValue;
	}
	
	public abstract SValue clone(String controlId);
	
	
	private String controlId;
	
	public String getControlId() {
		return controlId;
	}
	public void setControlId(String controlId) {
		this.controlId = controlId;
	}
	
	
	private String textValue;
	
	public String getTextValue() {
		return textValue;
	}
	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}
	
}
