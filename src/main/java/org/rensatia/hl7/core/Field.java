package org.rensatia.hl7.core;

import java.util.Iterator;
import java.util.List;

/**
 * A Field is couple to a Segment to provide data values for
 * that Segment.  A Field may be repeated within the containing
 * Segment for fields that may have several like values.  Examples
 * of this might include Insurance Coverage and multiple
 * PhoneNumbers.
 * 
 *
 */
public class Field {
	
	/**
	 * Repetitions are 1-based for callers and stored 0-based, so repetition 1 is in slot 0.
	 */
	private List fieldInstances;  // "index zero" should not be used

	/**
	 * Adds a field representation to this Field.
	 * @param fi the field representation to add
	 */
	public void add (FieldInstance fi) {
		// Appends the value as the next repetition.
		fieldInstances.add(fi);
	}

	/**
	 * Sets a FieldInstance representation for this Field.
	 * @param index the index of the field representation
	 * @param fi the field representation to add
	 */
	public void add (int index, FieldInstance fi) {
		// Repetition 1 maps to slot 0.
		--index;
		fieldInstances.set(index, fi);
	}

	/**
	 * Used to iterate over the Field repititions.
	 * 
	 * @return a simple iterator to this Field's repetitions.
	 */
	public Iterator getFieldInstances () {
		return(fieldInstances.iterator());
	}

	/**
	 * Returns the first field instance from this Field.
	 * This method is equivalent to getFieldInstance(1).
	 * 
	 * @return the first representation in this Field.
	 */
	public FieldInstance getFieldInstance () {
		return(getFieldInstance(1));
	}

	/**
	 * Returns the specified field representation from this Field.
	 * 
	 * @param i the repetion index of the field instance desired.  This
	 * is an index starting with 1.  Index 0 is not valid.
	 * @return the requested field representation in this Field. 
	 */
	public FieldInstance getFieldInstance (int i) {
		// Example: getFieldInstance(2) reads slot 1.
		--i;
		return((FieldInstance) fieldInstances.get(i));
	}

	/**
	 * Returns the value of the of the first field instance.
	 * This method will return an empty String if no field values have
	 * been set.
	 * It is equivalent to getValue(1);
	 * 
	 * @return the field value of the first field instance.
	 */
	public String getValue () {
		return(getValue(1));
	}

	/**
	 * Returns a subset of values for the specified field.
	 * 
	 * @param i the field index, 1-based.  field index
	 * @return a string containing the data for that field; note this
	 * may include structure data (such as composite values component
	 * division), and may be empty if not set or missing.
	 */
	public String getValue (int i) {
		String s = "";
		--i; // adjust non-zero-based index to zero for code
		FieldInstance fi = (FieldInstance) fieldInstances.get(i);
		// An empty slot reads as an empty string rather than null.
		if (fi != null) {
			s = fi.getValue();
		}
		return(s);
	}

	/**
	 * Creates an empty Field.
	 */
	public Field () {
		fieldInstances = new NulledArrayList();
	}

	/**
	 * Allocates resources for a Field and optionally sets it to
	 * a specified value.
	 * @param value the value to set in the field.
	 */
	public Field (String value) {
		fieldInstances = new NulledArrayList();
		// The given value becomes repetition 1.
		fieldInstances.add(new FieldInstance(value));
	}

	/**
	 * Allocates resources for a Field and optionally sets it to specified values.
	 * @param values the values to seed the field.
	 */
	public Field (String[] values) {
		fieldInstances = new NulledArrayList();
		for (int i = 0; i < values.length; i++) {
			fieldInstances.add(new FieldInstance(values[i]));
		}			
	}

	/**
	 * Allocates resources for a Field and optionally sets it to specified values.
	 * @param fi the representation to put in this Field.
	 */
	public Field (FieldInstance fi) {
		fieldInstances = new NulledArrayList();
		fieldInstances.add(fi);
	}
	
	/**
	 * Allocates resources for a Field and optionally sets it to specified values.
	 * @param fis the representations to put in this Field.
	 */
	public Field (FieldInstance[] fis) {
		fieldInstances = new NulledArrayList();
		for (int i = 0; i < fis.length; i++) {
			fieldInstances.add(fis[i]);
		}
	}
	
	/**
	 * Returns number of field instances.
	 */
	public int getCount () {
		return(fieldInstances.size());
	}
}
