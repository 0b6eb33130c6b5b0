package org.rensatia.hl7.core;

/**
 *  A Sub-Value is part of the component definition of an HL7 
 * composite field.  Each field in a enumerated by the "^" 
 * character, and these composites are divided into sub-values
 * by the "&" character.
 * 
 * Field values are stored trimmed; the exact text as set is
 * also kept.
 * 
 */
public class FieldSubvalue {
	
	private String value = "";
	private String exactValue;

	/**
	 * Returns the value of the Field Sub-Value.
	 * 
	 * @return a string representation of the value
	 */
	public String getValue () {
		return(value);
	}

	/**
	 * Sets the value of a field sub-value.
	 * 
	 * @param s the text for the sub-value.  This is assumed to
	 *   be already in an HL7 format.
	 */
	public void setValue (String s) {
		// The exact text is kept untrimmed; the value is kept trimmed.
		this.exactValue = s;
		// A null value stays null, so getValue can return null after this call.
		if (s != null) {
			s = s.trim();
		}
		value = s;
	}

	/**
	 * Allocates a Field Sub-Value.
	 */
	public FieldSubvalue () {
	}

	/**
	 * Null until a value has been set.
	 */
	public String getExactValue () {
		return(exactValue);
	}

	/**
	 * Allocates a Field Sub-Value and sets
	 * its default value.
	 */
	public FieldSubvalue (String value) {
		this.exactValue = value;
		if (value != null) {
			value = value.trim();
		}
		this.value = value;
	}
}
