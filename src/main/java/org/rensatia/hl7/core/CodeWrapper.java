package org.rensatia.hl7.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * This class is used to map values for a code table and map the values for a
 * table description.<br>
 * The code tables are used to map values in and out for the field underneath.<br>
 * Example: <br>
 * <code><b>In:</b></code> &nbsp; The value "M" for table 1, is read and mapped
 * to the database value "Male" <br>
 * <code><b>Out:</b></code> The database value "Male" is mapped to the value "M"
 * for table 1.<br>
 * <code><b>Description:</b></code> The database value "Male" is mapped to the
 * description "Male" <br>
 * <br>
 * 
 * @see Code
 */
public class CodeWrapper
{
	private CodeTableFactory codeTableFactory;

	private Map mappings = new HashMap();

	/**
	 * Per-table pair of independent maps. setMapping fills both directions, while the
	 * single-direction setters fill only one.
	 */
	private class Mapping
	{
		private Map mappingOut = new HashMap(); // key=default/standard value :
												// value=preferred value

		private Map mappingIn = new HashMap(); // key=preferred value :
												// value=default/standard value

		private void setMappingOut(String standardValue, String preferredValue)
		{
			mappingOut.put(standardValue, preferredValue);
		}

		private void setMappingIn(String preferredValue, String standardValue)
		{
			mappingIn.put(preferredValue, standardValue);
		}

		/**
		 * Unmapped values pass through unchanged, as they do for tables with no Mapping at all.
		 */
		private String mapOut(String value)
		{
			String m = (String) mappingOut.get(value);
			if (m != null)
			{
				value = m;
			}
			return value;
		}

		private String mapIn(String value)
		{
			String m = (String) mappingIn.get(value);
			if (m != null)
			{
				value = m;
			}
			return value;
		}

		/**
		 * Lists only the sorted mapping-in keys. Once any mapping exists for a table, even an
		 * out-only one, the table's own rows are no longer listed.
		 */
		private Iterator getValues()
		{
			TreeSet set = new TreeSet(mappingIn.keySet());
			return set.iterator();
		}
	}

	/**
	 * Package-private, so wrappers are created only within this package.
	 */
	CodeWrapper(CodeTableFactory ctf)
	{
		codeTableFactory = ctf;
	}

	private Mapping getMapping(String codeTableId)
	{
		Mapping mapping = (Mapping) mappings.get(codeTableId);
		if (mapping == null)
		{
			mapping = new Mapping();
			mappings.put(codeTableId, mapping);
		}
		return mapping;
	}

	public void setMapping(String codeTableId, String standardValue, String preferredValue)
	{
		Mapping m = getMapping(codeTableId);
		m.setMappingOut(standardValue, preferredValue);
		m.setMappingIn(preferredValue, standardValue);
	}

	public void setMappingOut(String codeTableId, String standardValue, String preferredValue)
	{
		getMapping(codeTableId).setMappingOut(standardValue, preferredValue);
	}

	public void setMappingIn(String codeTableId, String preferredValue, String standardValue)
	{
		getMapping(codeTableId).setMappingIn(preferredValue, standardValue);
	}

	public String mapOut(String codeTableId, String value)
	{
		Mapping mapping = (Mapping) mappings.get(codeTableId);
		if (mapping != null)
		{
			value = mapping.mapOut(value);
		}
		return value;
	}

	public String mapIn(String codeTableId, String value)
	{
		Mapping mapping = (Mapping) mappings.get(codeTableId);
		if (mapping != null)
		{
			value = mapping.mapIn(value);
		}
		return value;
	}

	/**
	 * Maps the value in before the table lookup. After setMapping(t, "F", "FEMALE"), the value
	 * "FEMALE" looks up row "F".
	 */
	public String getDescription(String codeTableId, String value)
	{
		value = mapIn(codeTableId, value);
		return codeTableFactory.getCodeTableRow(codeTableId, value).getDescription();
	}

	public Iterator getValues(String codeTableId)
	{
		Mapping mapping = (Mapping) mappings.get(codeTableId);
		if (mapping != null)
		{
			return mapping.getValues();
		}
		else
		{
			return codeTableFactory.getCodeTable(codeTableId).getRowValues();
		}
	}

	/**
	 * An unmapped value is checked as given, and CodeTable still upper-cases and trims it.
	 */
	public boolean isValid(String codeTableId, String value)
	{
		value = mapIn(codeTableId, value);
		return codeTableFactory.getCodeTableRow(codeTableId, value).isValid();
	}
}
