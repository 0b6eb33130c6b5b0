package org.rensatia.hl7.core;

import java.util.Iterator;

/**
 * This class is a wrapper used to check values for a table and get table
 * descriptions.<br>
 * Validity and descriptions are looked up through the CodeWrapper, which maps
 * the value in before checking the code table.<br>
 * 
 * @see CodeWrapper
 */
public class Code
{
	private String value;

	private String tableId;

	private CodeWrapper codeWrapper;

	/**
	 * A null value is stored as an empty string, so the value accessors never see null. The table
	 * id must not be null.
	 */
	public Code(String value, String tableId, CodeWrapper codeWrapper)
	{
		if (value == null)
		{
			value = "";
		}
		if (tableId == null) { throw new IllegalArgumentException("TableId may not be null"); }
		this.value = value;
		this.codeWrapper = codeWrapper;
		this.tableId = tableId;
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * Without a CodeWrapper, every value is reported invalid.
	 */
	public boolean isValid()
	{
		if (codeWrapper != null)
		{
			return codeWrapper.isValid(tableId, value);
		}
		else
		{
			return false;
		}
	}

	public String getDescription()
	{
		return getDescription(value);
	}

	public String getDescription(String value)
	{
		if (codeWrapper != null)
			return codeWrapper.getDescription(tableId, value);
		else
			return "";
	}

	public Iterator getValues()
	{
		if (codeWrapper != null)
		{
			return codeWrapper.getValues(tableId);
		}
		else
		{
			// Empty iterator for when there is no wrapper. Its next() returns null instead of
			// throwing.
			return new Iterator()
			{
				public boolean hasNext()
				{
					return false;
				}

				public Object next()
				{
					return null;
				}

				public void remove()
				{
				}
			};
		}
	}

	public String toString()
	{
		return value;
	}

	public boolean isEmpty()
	{
		// Both an empty string and a value of two double quotes count as empty. isNull only
		// accepts the two-quote form.
		return value.equals("") || value.equals("\"\"");
	}

	public boolean isNull()
	{
		return value.equals("\"\"");
	}
}
