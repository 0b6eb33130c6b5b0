/*
 * Generates translator source from an XML description with TranslatorGenerator, compiles it into a
 * temporary directory with the platform's Java compiler, loads it through a child class loader and
 * wires it to a Service's request metadata. One test checks that the generated query translator
 * writes the same HL7 as the one the service already uses. The other writes a description with
 * map, map-all and nested list-map elements and checks the segments it produces.
 */
package org.rensatia.hl7.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;
import org.rensatia.hl7.core.Formater;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.QueryDataBean;
import org.rensatia.hl7.immunizations.translators.Capture;
import org.rensatia.hl7.immunizations.translators.UpdateTranslatorTest;

public class TranslatorGeneratorTest {

	static final String SERVICE = "/org/rensatia/hl7/immunizations/service.xml";

	/** Generates the translator described by xml, compiles it and returns it set up for a transaction. */
	static Translator generate(File xml, String name, Service service, String transaction) throws Exception {
		File dir = Files.createTempDirectory("generated").toFile();
		TranslatorGenerator.generate(xml, dir, "generated", name);
		File source = new File(dir, name + ".java");
		// The compiler runs on the test's own class path so the generated class can see Translator
		// and the bean classes; a nonzero return code fails the test and names the source file.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp",
				System.getProperty("java.class.path"), "-d", dir.getPath(), source.getPath());
		assertEquals("javac of " + source, 0, rc);
		// Using this test's loader as the parent means the generated class and the test share one
		// Translator type, so the cast succeeds.
		ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, TranslatorGeneratorTest.class.getClassLoader());
		Translator t = (Translator) loader.loadClass("generated." + name).getDeclaredConstructor().newInstance();
		MetaData.MessageInfo request = service.getMetaData(transaction).getSource().getRequest();
		// The last grammar in the request metadata's list is taken, and the grammar, metadata
		// message and service are all set before the translator is returned.
		t.setGrammar((org.rensatia.hl7.core.Grammar) request.getGrammars().get(request.getGrammars().size() - 1));
		t.setMetaDataMessage(request);
		t.setService(service);
		return t;
	}

	@Test
	public void shippedDescriptionGeneratesTheQueryTranslator() throws Exception {
		Service service = new Service(SERVICE);
		Translator generated = generate(new File("src/main/resources/org/rensatia/hl7/immunizations/translators/QueryTranslator.xml"),
				"QueryTranslator", service, "VXQ");
		QueryDataBean query = new QueryDataBean();
		query.setPatientNameLast("Doe");
		query.setPatientBirthDate("25/12/2009");
		query.setQueryId("Q1");
		// The expected text comes from the service's own VXQ translator, so any segment where the
		// generated and existing translators differ fails the equality check.
		String expected = Formater.createHL7(service.getRequestTranslator("VXQ").translateToMessage(query, Capture.properties())).toString();
		String actual = Formater.createHL7(generated.translateToMessage(query, Capture.properties())).toString();
		assertTrue(expected, expected.contains("\rQRD||||Q1||||^Doe|"));
		assertEquals(expected, actual);
	}

	@Test
	public void mapMapAllAndNestedListMapsGenerateWorkingSource() throws Exception {
		File xml = File.createTempFile("Patient", ".xml");
		// The description maps one PID parameter, writes every RXA field for each vaccination and,
		// nested inside it, every OBX field for each observation result.
		Files.write(xml.toPath(), ("<translator class='org.rensatia.hl7.immunizations.databeans.PatientDataBean'>"
				+ "<map paramName='Name Last' segmentId='PID'/>"
				+ "<list-map methodName='Vaccination' segmentId='RXA'><map-all segmentId='RXA'/>"
				+ "<list-map methodName='ObservationResult' segmentId='OBX'><map-all segmentId='OBX'/></list-map>"
				+ "</list-map></translator>").getBytes("UTF-8"));
		Service service = new Service(SERVICE);
		Translator generated = generate(xml, "PatientTranslator", service, "VXU");

		PatientDataBean patient = UpdateTranslatorTest.patient();
		String text = Formater.createHL7(generated.translateToMessage(patient, Capture.properties())).toString();
		assertTrue(text, text.contains("\rPID|||||Doe|\r"));
		assertTrue(text, text.contains("\rRXA|||20100201||08^HepB|"));
		assertTrue(text, text.contains("\rOBX|||30945-0||contraindication|"));
	}
}
