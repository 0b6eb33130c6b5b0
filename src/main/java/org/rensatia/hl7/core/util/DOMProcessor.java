package org.rensatia.hl7.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base of the classes that read their configuration from XML. parse builds a DOM with the JDK's
 * parser and hands it to processDocument. A new builder is used on every call, so processDocument
 * may itself parse further documents.
 */
public abstract class DOMProcessor {

	protected abstract Object processDocument(Document node);

	protected Object parse(URL url) throws IOException, XMLParseException {
		if (url == null) {
			throw new IOException("No XML resource given");
		}
		InputStream in = url.openStream();
		try {
			return parse(url.toString(), new InputSource(in));
		} finally {
			in.close();
		}
	}

	protected Object parse(String systemId, InputSource source) throws IOException, XMLParseException {
		if (systemId != null && systemId.length() > 0) {
			source.setSystemId(systemId);
		}
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Readers take the document's only child as its root, so comments are left out, and so
			// are a doctype and processing instructions around the root.
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(source);
			Node root = document.getDocumentElement();
			while (document.getFirstChild() != root) {
				document.removeChild(document.getFirstChild());
			}
			while (root.getNextSibling() != null) {
				document.removeChild(root.getNextSibling());
			}
		} catch (ParserConfigurationException pce) {
			throw new XMLParseException("Unable to create an XML parser", pce);
		} catch (SAXException se) {
			throw new XMLParseException("Unable to parse '" + systemId + "': " + se.getMessage(), se);
		}
		return processDocument(document);
	}

	/**
	 * Returns null when the node has no attributes or no attribute of that name.
	 */
	protected String getAttributeValue(Node node, String name) {
		if (node == null || node.getAttributes() == null) {
			return null;
		}
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getNodeValue();
	}

	/**
	 * The text inside the element, "" when it has none.
	 */
	protected String getInternalValue(Node node) {
		String text = node == null ? null : node.getTextContent();
		return text == null ? "" : text;
	}
}
