/*
 * Loads code tables from XML through DOMProcessor's parse and keeps them by upper-cased id, with
 * table aliases that redirect one id to another. The document needs a single root element whose
 * children are table and table-alias elements, and each table holds row, row-alias and translate
 * elements. A factory built with a parent copies the parent's tables and aliases, then parses
 * extra XML in which each table starts from the parent's table with the same id. getCodeTable
 * never returns null: an unknown id gets an invalid placeholder table, which is cached under that
 * id.
 */
package org.rensatia.hl7.core;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.rensatia.hl7.core.util.DOMProcessor;
import org.rensatia.hl7.core.util.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CodeTableFactory extends DOMProcessor
{
	/**
	 * Parsed tables are stored under upper-cased, trimmed ids; placeholders are stored under the
	 * id exactly as requested.
	 */
	private HashMap codeTables = new HashMap();

	/**
	 * Maps an alias id to a target id, both trimmed but with their case kept.
	 */
	private HashMap codeTableAliases = new HashMap();

	private CodeTableFactory parent = null;

	public CodeTable get(String tableId)
	{
		CodeTable ct = getCodeTable(tableId);
		return ct;
	}

	public CodeTableRow get(String tableId, String rowId)
	{
		CodeTable ct = getCodeTable(tableId);
		return ct.getRow(rowId);
	}

	public boolean isValid(String tableId, String rowId)
	{
		CodeTable ct = getCodeTable(tableId);
		return ct.getRow(rowId).isValid();
	}

	public String getName(String tableId)
	{
		CodeTable ct = getCodeTable(tableId);
		return ct.getName();
	}

	public CodeTableFactory()
	{
	}

	public CodeTableFactory(CodeTableFactory parent, String additionalCodes) throws XMLParseException
	{
		// The parent's tables are copied before parsing, so a table from additionalCodes with the
		// same id starts from the parent's table and replaces it.
		this.parent = parent;
		if (parent != null)
		{
			this.codeTables.putAll(parent.codeTables);
			this.codeTableAliases.putAll(parent.codeTableAliases);
		}
		// With null or empty additional codes the factory is just a copy of the parent's maps.
		if (additionalCodes != null && additionalCodes.length() > 0)
		{
			try
			{
				parse("", new InputSource(new StringReader(additionalCodes)));
			}
			catch (IOException ioe)
			{
				// An IOException is printed and not rethrown, so construction still completes.
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * readXML prints and swallows any loading exception, so a bad resource leaves a factory
	 * holding whatever tables were read before the failure.
	 */
	public CodeTableFactory(String resource)
	{
		readXML(resource);
	}

	public void checkForUnknownValue(String tableId, String value, String description)
	{
		CodeTable ct = getCodeTable(tableId);
		ct.checkForUnknownValue(value, description);
	}

	/**
	 * Checks the direct id first, then the alias target, then falls back to a placeholder; the
	 * lookups are case-sensitive, so they only hit parsed tables when the id, or the alias's toId,
	 * is already upper case.
	 */
	public CodeTable getCodeTable(String tableId)
	{
		CodeTable ct = (CodeTable) codeTables.get(tableId);
		if (ct == null)
		{
			String alias = (String) codeTableAliases.get(tableId);
			if (alias != null)
			{
				ct = (CodeTable) codeTables.get(alias);
			}
			if (ct == null)
			{
				ct = new CodeTable(this, null);
				ct.setValid(false);
				ct.setId(tableId);
				codeTables.put(tableId, ct);
			}
		}
		return ct;
	}

	/**
	 * Includes placeholder ids cached by earlier lookups, but not alias ids.
	 */
	public SortedSet getCodeTableIds()
	{
		return new TreeSet(codeTables.keySet());
	}

	public CodeTableRow getCodeTableRow(String tableId, String value)
	{
		CodeTable ct = getCodeTable(tableId);
		return ct.getRow(value);
	}

	/**
	 * Element names are matched ignoring case and other child nodes are skipped; attributes that
	 * come back null leave the setters' defaults in place.
	 */
	private void processChildren(Node table, CodeTable ct)
	{
		NodeList rows = table.getChildNodes();
		int jcount = rows.getLength();
		for (int j = 0; j < jcount; j++)
		{
			Node row = rows.item(j);
			String nodeName = row.getNodeName().toLowerCase();
			if (nodeName.equalsIgnoreCase("row"))
			{
				CodeTableRow r = new CodeTableRow(ct);
				r.setValue(getAttributeValue(row, "value"));
				r.setDescription(getAttributeValue(row, "description"));
				r.setNote(getAttributeValue(row, "note"));
				ct.addRow(r);
			}
			else if (nodeName.equalsIgnoreCase("row-alias"))
			{
				CodeTable.Alias a = ct.new Alias();
				a.setNewValue(getAttributeValue(row, "newValue"));
				a.setOldValue(getAttributeValue(row, "oldValue"));
				ct.addAlias(a);
			}
			else if (nodeName.equalsIgnoreCase("translate"))
			{
				CodeTable.Translate t = ct.new Translate();
				t.setFromValue(getAttributeValue(row, "fromValue"));
				t.setToTableId(getAttributeValue(row, "toTableId"));
				t.setToValue(getAttributeValue(row, "toValue"));
				String s = getAttributeValue(row, "default");
				// A translate is a default only when its attribute reads "true" or "yes", ignoring
				// case.
				t.setDefault(s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes")));
				ct.addTranslate(t);
			}
		}
	}

	/**
	 * Loads nothing unless the document has exactly one top-level child; the return value is
	 * always null.
	 */
	protected Object processDocument(Document node)
	{
		NodeList tables = node.getChildNodes();
		if (tables.getLength() == 1)
		{
			Node n = tables.item(0);
			tables = n.getChildNodes();
			Set tableNames = new HashSet();
			int icount = tables.getLength();
			for (int i = 0; i < icount; i++)
			{
				Node table = tables.item(i);
				String name = table.getNodeName();
				String id = getAttributeValue(table, "id");
				// Looking up the parent table through getCodeTable caches a placeholder in the
				// parent when it has no table with that id.
				CodeTable ct = new CodeTable(this, parent == null || id == null ? null : parent.getCodeTable(id.trim().toUpperCase()));
				if (name != null)
				{
					if (name.equals("table"))
					{
						processTable(tableNames, ct, table);
					}
					else if (name.equals("table-alias"))
					{
						processTableAlias(tableNames, table);
					}
				}
			}
		}
		return null;
	}

	/**
	 * The duplicate check uses the trimmed id before upper-casing, so "abc" and "ABC" both pass
	 * it, and the second overwrites the first in codeTables; a table with no id is skipped, and a
	 * blank id throws.
	 */
	private void processTable(Set tableNames, CodeTable ct, Node table)
	{
		String tableId = getAttributeValue(table, "id");
		if (tableId != null)
		{
			tableId = tableId.trim();
			if (tableId.length() == 0)
			{
				throw new IllegalArgumentException("Unable to add table, tableId empty");
			}
			else if (tableNames.contains(tableId))
			{
				throw new IllegalArgumentException("Unable to add table '" + tableId + "', tableId already used in this file");
			}
			tableNames.add(tableId);
			ct.setValid(true);
			tableId = tableId.toUpperCase().trim();
			ct.setId(tableId);
			ct.setName(getAttributeValue(table, "name"));
			ct.setInformation(getAttributeValue(table, "information"));
			processChildren(table, ct);
			codeTables.put(tableId, ct);
		}
	}

	/**
	 * The names set is shared with tables, so an alias fromId that equals a table id in the same
	 * file throws, and so does a blank fromId or toId.
	 */
	private void processTableAlias(Set tableNames, Node table)
	{
		String fromId = getAttributeValue(table, "fromId");
		String toId = getAttributeValue(table, "toId");
		if (fromId != null && toId != null)
		{
			fromId = fromId.trim();
			toId = toId.trim();
			if (fromId.length() == 0 || toId.length() == 0)
			{
				throw new IllegalArgumentException("Unable to add table alias, fromValue or toValue empty");
			}
			else if (tableNames.contains(fromId))
			{
				throw new IllegalArgumentException("Unable to add table alias, tableId already used in this file");
			}
			tableNames.add(fromId);
			codeTableAliases.put(fromId, toId);
		}
	}

	public void readXML(String resourceName)
	{
		try
		{
			parse(getClass().getResource(resourceName));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
