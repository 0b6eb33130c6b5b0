/*
 * Tests code table lookups built from XML text: rows, value aliases, translations into other
 * tables and table id aliases. It also tests a wrapper that maps codes to local values, and how
 * tables given in message properties merge with a service's tables of the same id.
 */
package org.rensatia.hl7.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.rensatia.hl7.core.databeans.MessageProperties;

public class CodeTableTest {

	/**
	 * This has one table 0001 with rows F and M, an alias from W to F, two translations and a
	 * table alias from HL70001 to 0001. The second translation is written with "m" and "sex2" in
	 * lower case.
	 */
	static final String TABLES = "<code-tables>"
			+ "<table id='0001' name='Sex'>"
			+ "<row value='F' description='Female'/><row value='M' description='Male'/>"
			+ "<row-alias oldValue='W' newValue='F'/>"
			+ "<translate fromValue='F' toTableId='SEX2' toValue='2'/>"
			+ "<translate fromValue='m' toTableId='sex2' toValue='1'/>"
			+ "</table>"
			+ "<table-alias fromId='HL70001' toId='0001'/>"
			+ "</code-tables>";

	@Test
	public void inlineTablesFindRowsAliasesAndTranslations() throws Exception {
		MessageProperties mp = new MessageProperties();
		mp.setCodeTableDefinition(TABLES);
		CodeTableFactory ctf = new CodeTableFactory(new CodeTableFactory(), mp.getCodeTableDefinition());

		assertEquals("Sex", ctf.getName("0001"));
		// Lookups ignore case here: "f" finds the F row and "w" resolves through the alias to F.
		assertEquals("Female", ctf.get("0001", "f").getDescription());
		assertEquals("F", ctf.get("0001").getValue("w"));
		assertEquals("2", ctf.get("0001").translateToValue("F", "SEX2"));
		// "M" and "SEX2" match the translation written as "m" and "sex2", which gives "1".
		assertEquals("1", ctf.get("0001").translateToValue("M", "SEX2"));
		assertEquals("Male", ctf.get("HL70001", "M").getDescription());
		// An unknown value and an unknown table both give false rather than an exception.
		assertFalse(ctf.isValid("0001", "X"));
		assertFalse(ctf.isValid("9999", "F"));

		CodeWrapper wrapper = new CodeWrapper(ctf);
		// After mapping F to Woman, mapOut gives the local value, mapIn gives it back, and
		// description and validity checks accept the local value.
		wrapper.setMapping("0001", "F", "Woman");
		assertEquals("Woman", wrapper.mapOut("0001", "F"));
		assertEquals("F", wrapper.mapIn("0001", "Woman"));
		assertEquals("Female", wrapper.getDescription("0001", "Woman"));
		assertTrue(wrapper.isValid("0001", "Woman"));
	}

	@Test
	public void messageTablesExtendTheServiceTablesOfTheSameId() {
		Service service = new Service("/org/rensatia/hl7/test/service.xml");
		MessageProperties mp = new MessageProperties();
		mp.setCodeTableDefinition("<code-tables><table id='0001'><row value='U' description='Unknown'/></table></code-tables>");
		// The message's 0001 adds the row U, while the service file's 0001 still supplies the
		// alias W, the Female description and the name Sex.
		CodeTableFactory ctf = mp.getCodeTableFactory(service);

		assertTrue(ctf.isValid("0001", "U"));
		assertEquals("Female", ctf.get("0001", "W").getDescription());
		assertEquals("Sex", ctf.getName("0001"));
		// The service's own factory still lists only table 0001.
		assertEquals("[0001]", service.getCodeTableFactory().getCodeTableIds().toString());
	}
}
