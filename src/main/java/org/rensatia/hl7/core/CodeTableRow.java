/*
 * Represents one code table entry: its upper-cased, trimmed value, its description and note, a
 * validity flag, and the owning table, which is used for equality, hashing, unknown-value alerts
 * and translation. CodeTable.addRow marks a row valid; the placeholders made by getRow stay
 * invalid.
 */
package org.rensatia.hl7.core;

import java.io.Serializable;

public class CodeTableRow implements Serializable
{
	private String value = "";

	private String description = "";

	private String note = "";

	private CodeTable codeTable = null;

	private boolean valid = false;

	/**
	 * Compares table id and value only, ignoring description, note and validity.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof CodeTableRow)
		{
			CodeTableRow r = (CodeTableRow) o;
			return r.codeTable.getId().equals(codeTable.getId()) && r.value.equals(value);
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		int h = value.hashCode();
		if (codeTable != null)
		{
			h = 31 * codeTable.getId().hashCode() + h;
		}
		return h;
	}

	/**
	 * Combines this row's validity with an alias check on the value that is passed in, which is
	 * not necessarily this row's value.
	 */
	public void checkForUnknownValue(String value, String description)
	{
		if (codeTable != null && !valid && !codeTable.getChange(value).isValid())
		{
			codeTable.alertUnknownValueListeners(value, description, codeTable.getId());
		}
	}

	protected CodeTableRow(CodeTable ct)
	{
		codeTable = ct;
	}

	protected void setValue(String s)
	{
		if (s != null)
		{
			value = s.toUpperCase().trim();
		}
	}

	protected void setDescription(String s)
	{
		if (s != null)
		{
			description = s;
		}
	}

	protected void setNote(String s)
	{
		if (s != null)
		{
			note = s;
		}
	}

	protected void setValid(boolean b)
	{
		valid = b;
	}

	public String getDescription()
	{
		return description;
	}

	public String getNote()
	{
		return note;
	}

	public String getValue()
	{
		return value;
	}

	public CodeTable getCodeTable()
	{
		return codeTable;
	}

	public boolean isValid()
	{
		return valid;
	}

	public String getTranslatedValue(String toTableId)
	{
		if (codeTable != null)
		{
			return codeTable.translateToValue(value, toTableId);
		}
		return "";
	}

	/**
	 * A specific or default translation picks the target row; otherwise the target table is
	 * searched for this row's own value.
	 */
	public CodeTableRow getTranslatedRow(String toTableId)
	{
		CodeTable.Translate t = codeTable.getTranslate(value, toTableId);
		CodeTable ct = codeTable.getCodeTableFactory().getCodeTable(toTableId);
		CodeTableRow tr = null;
		if (t.isValid())
		{
			tr = ct.getRow(t.getToValue());
		}
		else
		{
			tr = ct.getRow(value);
		}
		return tr;
	}
}
