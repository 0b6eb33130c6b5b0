package org.rensatia.hl7.core;

import java.util.Iterator;
import java.util.List;

/**
 * A representation of a Field in an HL7 message.  A FieldInstance is
 * an element of a Field object and contains a one or more FieldValues.
 * It provides the ability to support repeated elements of the same
 * field in a segment as well as composite subfields.
 * 
 * 
 */
public class FieldInstance {

	/**
	 * One FieldValue per component, addressed 1-based by callers.
	 */
	private List values;

	/**
	 * Adds a field value to this FieldInstance.
	 * This will structually complicate the field.
	 * @param fv the field representation to add
	 */
	public void add (FieldValue fv) {
		values.add(fv);
	}

	/**
	 * Adds a field value to this FieldInstance.
	 * This will structually complicate the field.
	 * @param index the 1-based index of the field value to add
	 * @param fv the field value to add
	 */
	public void add (int index, FieldValue fv) {
		--index;
		values.set(index, fv);
	}

	/**
	 * Used to iterate over the FieldInstance's values.
	 * 
	 * @return an iterator over this FieldInstance's field values.
	 */
	public Iterator getFieldValues () {
		return(values.iterator());
	}

	/**
	 * Returns the first field value from this FieldInstance.
	 * This method is equivalent to getFieldValue(1).
	 * 
	 * @return the first field value in this FieldInstance.
	 */
	public FieldValue getFieldValue () {
		return(getFieldValue(1));
	}

	/**
	 * Returns the specified field value from this FieldInstance.
	 * 
	 * @param i the index of the field value desired.  This
	 * is an index starting with 1.  Index 0 is not valid.
	 * @return the requested field value in this FieldInstance. 
	 */
	public FieldValue getFieldValue (int i) {
		--i;
		return((FieldValue) values.get(i));
	}

	/**
	 * Returns the value of the of the first field value.
	 * This method will return an empty String if no field values have
	 * been set.
	 * 
	 * @return a String of the first field value of this FieldInstance.
	 */
	public String getValue () {
		return(getValue(1));
	}

	/**
	 * Returns a subset of values for the specified field value.
	 * 
	 * @param i the field value index, 1-based.
	 * @return a string containing the data for that field value, or
	 *    an empty string if it is not set.
	 */
	public String getValue (int i) {
		String s = "";
		--i; // adjust index to zero-based
		FieldValue v = (FieldValue) values.get(i);
		if (v != null) {
			s = v.getValue();
		}
		return(s);
	}

	/**
	 * Returns a subset of values for the specified field.
	 * 
	 * @param index the field index, 1-based.  field index,
	 *    or field index . sub-field index.
	 * @return a string containing the data for that field; note this
	 *    may include structure data (such as composite values component
	 *    division), and may be empty if not set or missing.
	 */
	public String getValue (String index) {
		String s = "";
		// An empty index means component 1.
		if (index.length() == 0) {
			s = getValue(1);
		} else {
			try {
				// A dotted index such as "3.2" reads sub-value 2 of component 3.
				int sep = index.indexOf(".");
				if (sep == -1) {
					int i = Integer.parseInt(index);
					s = getValue(i);
				} else {
					int i = Integer.parseInt(index.substring(0, sep));
					int j = Integer.parseInt(index.substring(sep + 1, index.length()));
					FieldValue v = getFieldValue(i);
					if (v != null) {
						s = v.getValue(j);
					}
				}
			} catch (NumberFormatException nfe) {
				// will return empty string on invalid index and 
				// let the higher level callers assert the error.
			}
		}
		return(s);
	}

	/**
	 * Sets a value in the field instance.  The index (if set to something meaningful)
	 * can be used to set a specific field value, or a particular sub-value
	 * of a specific field value.
	 * 
	 * @param index either a 1-based integer value indicating the field value, or
	 *   a "." delimited pair of values setting a sub-value of a specific
	 *   field value.
	 * @param value the value to set
	 */
	public void setValue (String index, String value) {
		FieldValue fv;
		FieldSubvalue sv = new FieldSubvalue(value);
		// An empty index writes into component 1, creating it if absent.
		if (index.length() == 0) {
			fv = getFieldValue(1);
			if (fv == null) {
				fv = new FieldValue(sv);
				add(1, fv);
			} else {
				fv.add(1, sv);
			}
		} else {
			try {
				int sep = index.indexOf(".");
				if (sep == -1) {
					int i = Integer.parseInt(index);
					fv = getFieldValue(i);
					if (fv == null) {
						fv = new FieldValue(sv);
						add(i, fv);
					} else {
						// A plain index on an existing component replaces only its first sub-value
						// slot.
						fv.add(1, sv);
					}
				} else {
					int i = Integer.parseInt(index.substring(0, sep));
					int j = Integer.parseInt(index.substring(sep + 1, index.length()));
					fv = getFieldValue(i);
					if (fv == null) {
						// The dotted form creates the component if needed and stores it back at i.
						// For example, "2.3" sets sub-value 3 of component 2.
						fv = new FieldValue();
					}
					fv.add(j, sv);
					add(i, fv);
				}
			} catch (NumberFormatException nfe) {
				// invalid index, nothing is set; higher level
				// callers assert the error.
			}
		}
	}

	/**
	 * Allocates resources for a FieldInstance.
	 * 
	 */
	public FieldInstance () {
		values = new NulledArrayList();
	}

	/**
	 * Allocates resources for a FieldInstance and optionally sets 
	 * a default value.
	 * 
	 * @param value the value to set as default.
	 */
	public FieldInstance (String value) {
		values = new NulledArrayList();
		values.add(new FieldValue(value));
	}

	/**
	 * Allocates resources for a FieldInstance and optionally sets it to specified values.
	 * @param v the values to seed the field instance.
	 */
	public FieldInstance (String[] v) {
		values = new NulledArrayList();
		for (int i = 0; i < v.length; i++) {
			values.add(new FieldValue(v[i]));
		}			
	}

	/**
	 * Allocates resources for a FieldInstance and optionally sets a default value.
	 * 
	 * @param fv the value to set as default.
	 */
	public FieldInstance (FieldValue fv) {
		values = new NulledArrayList();
		values.add(fv);
	}

	/**
	 * Allocates resources for a FieldInstance and optionally sets it to specified values.
	 * @param fvs the values to seed the field instance with.
	 */
	public FieldInstance (FieldValue[] fvs) {
		values = new NulledArrayList();
		for (int i = 0; i < fvs.length; i++) {
			values.add(fvs[i]);
		}
	}

	/**
	 * Returns number of field values.
	 */
	public int getCount () {
		return(values.size());
	}
}
