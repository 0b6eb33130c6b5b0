/*
 * Loads a data-type description from an XML resource on the classpath and keeps its label and its
 * description, definition and example paragraphs in document order. The constructor resolves the
 * location and parses it. A missing resource, or an IO or XML parse failure, becomes an
 * InstantiationException with the cause attached. processDocument fills the paragraph list and the
 * label from the children of a root data-type element.
 */
package org.rensatia.hl7.core;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.rensatia.hl7.core.util.DOMProcessor;
import org.rensatia.hl7.core.util.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataType extends DOMProcessor implements Serializable {

	protected String 		name = "";
	protected String		label = "";
	
	private ArrayList		paragraphs;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DataType (String name, String location) throws InstantiationException {
		super();
		this.paragraphs = new ArrayList();
		this.name = name;
		try {
			// Class.getResource resolves a location without a leading "/" relative to this class's
			// package, and returns null when no such resource exists.
			URL url =  getClass().getResource(location);
			if (url == null) {
				throw new InstantiationException("Unable to load '" + location + "'");
			} 

			parse(url);
			
		// handled IO exception to return fatal exception instance
		} catch (IOException ioe) {
			InstantiationException ie = new InstantiationException("Unable to read Meta XML resource '" + location + "'");
			ie.initCause(ioe);
			throw ie;
		} catch (XMLParseException xpe) {
			InstantiationException ie = new InstantiationException("Unable to read Meta XML resource '" + location + "'");
			ie.initCause(xpe);
			throw ie;
		}
	}

	public List getParagraphs () {
		return(this.paragraphs);
	}


	/**
	 * Reads the data type description, definition, example
	 * paragraphs and label from the parsed document.
	 * 
	 * @param	node	the parsed DOM document
	 * 
	 * @return	always null 
	 */
	protected Object processDocument (Document node) {
		// Only the document's first child is checked; if it is not named data-type, the paragraph
		// list stays empty and the label stays "".
		Node n = node.getFirstChild();
		if (n != null) {
			String name = n.getNodeName();
			if (name.equals("data-type")) {
				NodeList l = n.getChildNodes();
				int icount = l.getLength();
				for (int i = 0; i < icount; i ++) {
					n = l.item(i);
					name = n.getNodeName();
					if (name != null) {
						if (name.equals("description")) {
							// Paragraphs are appended in element order; text nodes and other
							// element names are skipped.
							paragraphs.add(new MetaData.DescriptionParagraph(getInternalValue(n)));
						} else if (name.equals("definition")) {
							paragraphs.add(new MetaData.DefinitionParagraph(getInternalValue(n)));
						} else if (name.equals("example")) {
							paragraphs.add(new MetaData.ExampleParagraph(getInternalValue(n)));
						} else if (name.equals("label")) {
							// A later label element overwrites an earlier one.
							label = getInternalValue(n);
						}
					}
				}
			}
		}
		return(null);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
