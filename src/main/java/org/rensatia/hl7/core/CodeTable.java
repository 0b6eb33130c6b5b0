/*
 * Holds one code table: rows keyed by normalized value, aliases that redirect an old value to a
 * new one, and translations into other tables grouped by target table id, with at most one default
 * per target. Value lookups first normalize their input through getValue, which upper-cases, trims
 * and applies one alias step, so a retired value resolves to its replacement row. A missing row,
 * alias or translation comes back as a fresh object marked not valid instead of null, and is not
 * stored. CodeTableFactory fills tables through the protected add and set methods, optionally
 * starting from a copy of a parent table's map entries.
 */
package org.rensatia.hl7.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class CodeTable
{
	/**
	 * An alias whose valid flag is set only by addAlias, so one returned by getChange for an
	 * unknown value has empty strings and is not valid.
	 */
	protected class Alias implements Serializable
	{
		private String oldValue = "";

		private String newValue = "";

		private boolean valid = false;

		protected void setOldValue(String s)
		{
			if (s != null)
			{
				oldValue = s.toUpperCase().trim();
			}
		}

		protected void setNewValue(String s)
		{
			if (s != null)
			{
				newValue = s.toUpperCase().trim();
			}
		}

		public String getOldValue()
		{
			return oldValue;
		}

		public String getNewValue()
		{
			return newValue;
		}

		public boolean isValid()
		{
			return valid;
		}
	}

	/**
	 * One mapping from a value in this table to a value in another table; when defaultType is set
	 * it is the fallback for every fromValue of that target that has no entry of its own.
	 */
	protected class Translate implements Serializable
	{
		private String fromValue = "";

		private String toValue = "";

		private String toTableId = "";

		private boolean defaultType = false;

		private boolean valid = false;

		protected Translate()
		{
		}

		/**
		 * Unlike the setters, this constructor does not skip null arguments, so a null here throws
		 * NullPointerException.
		 */
		protected Translate(String fromValue, String toValue, String toTableId)
		{
			this.fromValue = fromValue.toUpperCase().trim();
			this.toValue = toValue.toUpperCase().trim();
			this.toTableId = toTableId.toUpperCase().trim();
		}

		protected void setFromValue(String s)
		{
			if (s != null)
			{
				fromValue = s.toUpperCase().trim();
			}
		}

		/**
		 * Unlike the three-argument constructor, this setter stores the string as given, without
		 * upper-casing or trimming.
		 */
		protected void setToValue(String s)
		{
			if (s != null)
			{
				toValue = s;
			}
		}

		protected void setToTableId(String s)
		{
			if (s != null)
			{
				toTableId = s.toUpperCase().trim();
			}

		}

		protected void setDefault(boolean b)
		{
			defaultType = b;
		}

		public String getFromValue()
		{
			return fromValue;
		}

		public String getToValue()
		{
			return toValue;
		}

		public String getToTableId()
		{
			return toTableId;
		}

		public boolean isDefault()
		{
			return defaultType;
		}

		public boolean isValid()
		{
			return valid;
		}
	}

	/**
	 * Keyed by each row's upper-cased, trimmed value.
	 */
	private HashMap rows = new HashMap();

	/**
	 * Keyed by each alias's old value.
	 */
	private HashMap changes = new HashMap();

	/**
	 * Maps a target table id to a HashMap of fromValue to Translate; defaults are kept apart in
	 * translateDefaults.
	 */
	private HashMap translates = new HashMap();

	private HashMap translateDefaults = new HashMap();

	private ArrayList unknownValueListeners = new ArrayList();

	private String id = "";

	private String name = "";

	private String information = "";

	private CodeTableFactory codeTableFactory = null;

	/**
	 * Stays false for the placeholder tables the factory creates for unknown ids.
	 */
	private boolean valid = false;

	public boolean isValid()
	{
		return valid;
	}

	protected void setValid(boolean b)
	{
		valid = b;
	}

	public CodeTableFactory getCodeTableFactory()
	{
		return codeTableFactory;
	}

	public void registerUnknownValueListener(CodeTable.UnknownValueListener uvl)
	{
		unknownValueListeners.add(uvl);
	}

	/**
	 * Alerts only when the value is neither a row (after alias mapping) nor an alias key; with
	 * alias "F" to "FEMALE" and no row "FEMALE", getRow fails but getChange("F") is valid, so no
	 * alert is sent.
	 */
	public void checkForUnknownValue(String value, String description)
	{
		if (!getRow(value).isValid() && !getChange(value).isValid())
		{
			alertUnknownValueListeners(value, description, id);
		}
	}

	protected void alertUnknownValueListeners(String value, String description, String id)
	{
		Iterator it = unknownValueListeners.iterator();
		while (it.hasNext())
		{
			((UnknownValueListener) it.next()).received(value, description, id);
		}
	}

	/**
	 * Copies the parent's map entries, id, name and information, but not its valid flag or
	 * listeners, so the caller sets validity itself.
	 */
	protected CodeTable(CodeTableFactory ctf, CodeTable parent)
	{
		codeTableFactory = ctf;
		if (parent != null)
		{
			rows.putAll(parent.rows);
			changes.putAll(parent.changes);
			translates.putAll(parent.translates);
			translateDefaults.putAll(parent.translateDefaults);
			id = parent.id;
			name = parent.name;
			information = parent.information;

		}
	}

	protected void setId(String id)
	{
		if (id != null)
		{
			this.id = id;
		}
	}

	protected void setName(String name)
	{
		if (name != null)
		{
			this.name = name;
		}
	}

	protected void setInformation(String note)
	{
		if (note != null)
		{
			information = note;
		}
	}

	/**
	 * Rows are keyed by value, so a later row with the same value replaces the earlier one.
	 */
	protected void addRow(CodeTableRow r)
	{
		r.setValid(true);
		rows.put(r.getValue(), r);
	}

	protected void addAlias(Alias d)
	{
		d.valid = true;
		changes.put(d.oldValue, d);
	}

	/**
	 * The inner map is created even when the translate is a default, so the target id appears in
	 * getTranslateToTableIds; a new default for a target replaces the previous one and never
	 * appears in getTranslateFromValues.
	 */
	protected void addTranslate(Translate t)
	{
		t.valid = true;
		HashMap temp = (HashMap) translates.get(t.toTableId);
		if (temp == null)
		{
			temp = new HashMap();
			translates.put(t.toTableId, temp);
		}
		if (t.defaultType)
		{
			translateDefaults.put(t.toTableId, t);
		}
		else
		{
			temp.put(t.fromValue, t);
		}
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getInformation()
	{
		return information;
	}

	/**
	 * With an alias "M" to "MALE", getRow(" m ") looks up "MALE"; if absent, the result is a new
	 * invalid row carrying the mapped value.
	 */
	public CodeTableRow getRow(String value)
	{
		value = getValue(value);
		CodeTableRow r = (CodeTableRow) rows.get(value);
		if (r == null)
		{
			r = new CodeTableRow(this);
			r.setValue(value);
			r.setValid(false);
		}
		return r;
	}

	/**
	 * The value is only upper-cased and trimmed, not alias-mapped; a null value throws
	 * NullPointerException.
	 */
	public Alias getChange(String value)
	{
		Alias c = (Alias) changes.get(value.toUpperCase().trim());
		if (c == null)
		{
			c = new Alias();
		}
		return c;
	}

	/**
	 * Tries the specific entry for the target first, then the target's default, and finally a new
	 * invalid Translate whose toValue is empty.
	 */
	public Translate getTranslate(String fromValue, String toTableId)
	{
		toTableId = toTableId.toUpperCase().trim();
		fromValue = getValue(fromValue);
		HashMap m = (HashMap) translates.get(toTableId);
		Translate t = null;
		if (m != null)
		{
			t = (Translate) m.get(fromValue);
		}
		if (t == null) // check for default
		{
			t = (Translate) translateDefaults.get(toTableId);
			if (t == null) // create a default
			{
				t = new Translate();
				t.setFromValue(fromValue);
			}
		}
		return t;
	}

	public Iterator getRowValues()
	{
		// The keys are copied into a TreeSet, so values come back in natural string order.
		return new TreeSet(rows.keySet()).iterator();
	}

	public Iterator getChangeValues()
	{
		return changes.keySet().iterator();
	}

	public Iterator getTranslateToTableIds()
	{
		return translates.keySet().iterator();
	}

	public Iterator getTranslateFromValues(String toTableId)
	{
		HashMap m = (HashMap) translates.get(toTableId.toUpperCase().trim());
		if (m == null)
		{
			m = new HashMap();
		}
		return m.keySet().iterator();
	}

	/**
	 * The value passes the alias map twice, once here and once in getRow: with aliases A to B and
	 * B to C, getDescription("a") reads row C while getRow("a") reads row B.
	 */
	public String getDescription(String value)
	{
		return getRow(getValue(value)).getDescription();
	}

	public String getNote(String value)
	{
		return getRow(getValue(value)).getNote();
	}

	public boolean isValid(String value)
	{
		return getRow(getValue(value)).isValid();
	}

	/**
	 * Applies exactly one alias step; for example, "  f " becomes "F", and then becomes that
	 * alias's new value if "F" is an alias key.
	 */
	public String getValue(String value)
	{
		value = value.toUpperCase().trim();
		CodeTable.Alias c = (CodeTable.Alias) changes.get(value);
		if (c == null)
		{
			return value;
		}
		else
		{
			return c.newValue;
		}
	}

	/**
	 * Gives an empty string when neither a specific nor a default translation exists for the
	 * target.
	 */
	public String translateToValue(String fromValue, String toTableId)
	{
		return getTranslate(getValue(fromValue), toTableId).toValue;
	}

	public int getRowSize()
	{
		return rows.size();
	}

	public int getChangeSize()
	{
		return changes.size();
	}

	/**
	 * Counts target tables, not individual translations.
	 */
	public int getTranslateSize()
	{
		return translates.size();
	}

	/**
	 * The tableId is used as given, while keys are stored upper-cased and trimmed, so a lower-case
	 * id yields 0.
	 */
	public int getTranslateSize(String tableId)
	{
		int size = 0;
		HashMap m = (HashMap) translates.get(tableId);
		if (m != null)
		{
			size = m.size();
		}
		return size;
	}

	public static interface UnknownValueListener
	{
		public void received(String value, String description, String id);
	}
}
