/*
 * Holds the ordered subcomponent values of one component, addressed by one-based positions that
 * each method shifts down by one before touching the list. Formater reads getCount and
 * getFieldSubvalue to join the entries with the subcomponent separator.
 */
package org.rensatia.hl7.core;

import java.util.Iterator;
import java.util.List;

/**
 * Represents one, one-indexed occurance of a field value, and is composed of one or many
 * sub-values.
 * 
 */
public class FieldValue
{
	private List subValues = new NulledArrayList();

	public void add(FieldSubvalue fsv)
	{
		subValues.add(fsv);
	}

	public void add(int index, FieldSubvalue fsv)
	{
		// Position 1 maps to list index 0; set replaces the entry at that index rather than
		// inserting a new one.
		index--;
		subValues.set(index, fsv);
	}

	public Iterator getFieldSubValues()
	{
		return subValues.iterator();
	}

	public FieldSubvalue getFieldSubvalue(int index)
	{
		index--;
		FieldSubvalue sv = (FieldSubvalue) subValues.get(index);
		// A null slot yields a new empty FieldSubvalue that is not stored back, so edits to it are
		// lost unless passed to add(int, ...).
		if (sv == null)
		{
			sv = new FieldSubvalue();
		}
		return sv;
	}

	public String getValue()
	{
		return getValue(1);
	}

	public String getValue(int index)
	{
		String value = "";
		index--;
		FieldSubvalue subValue = (FieldSubvalue) subValues.get(index);
		// An empty slot reads as an empty string rather than null.
		if (subValue != null)
		{
			value = subValue.getValue();
		}
		return value;

	}

	public FieldValue()
	{
		super();
	}

	public FieldValue(String value)
	{
		subValues.add(new FieldSubvalue(value));
	}

	public FieldValue(String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			subValues.add(new FieldSubvalue(values[i]));
		}
	}

	public FieldValue(FieldSubvalue sv)
	{
		subValues.add(sv);
	}

	public FieldValue(FieldSubvalue[] svs)
	{
		for (int i = 0; i < svs.length; i++)
		{
			subValues.add(svs[i]);
		}
	}

	public int getCount()
	{
		return subValues.size();
	}
}
