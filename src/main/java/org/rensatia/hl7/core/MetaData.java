/*
 * Loads XML metadata resources that describe message transactions and their segments, builds a
 * copyable object model from them, and supplies rule objects that check conditions against a map
 * of named data values. processDocument handles each parsed Document. For a transaction root it
 * first loads any document named by the extends attribute, then lays its own request, responses
 * and documentation over a copy of the previous SourceInfo and appends that copy to sources, so
 * the most derived source comes last. Only once a transaction file has been fully parsed does load
 * walk its messages and parse each referenced segment file; currentSegment tells processSegment
 * which SegmentInfo to fill, and a static cache reuses segments already parsed. Values, Tests and
 * issue messages resolve their ${name} templates through getString, and Paragraph renders
 * documentation text as HTML.
 */
package org.rensatia.hl7.core;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.rensatia.hl7.core.util.DOMProcessor;
import org.rensatia.hl7.core.util.DateTime;
import org.rensatia.hl7.core.util.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The constructor does all loading, so a new instance is already fully populated. Most nested
 * classes are inner, not static, because they reach back into the enclosing instance for
 * getLabelPart, getString and codeTableFactory.
 */
public class MetaData extends DOMProcessor implements Serializable {
	
	/**
	 * HeadingParagraph, DefinitionParagraph, DescriptionParagraph and ExampleParagraph add no
	 * state of their own. Paragraph.toHtmlString and Info's copy constructor tell them apart with
	 * instanceof to pick the wrapping tags and the copy constructor to call.
	 */
	public static class HeadingParagraph extends Paragraph {
		public HeadingParagraph(HeadingParagraph p) {
			super(p);
		}

		public HeadingParagraph(String text) {
			super(text);
		}
	}
	
	public static class DefinitionParagraph extends Paragraph {
		
		public DefinitionParagraph(DefinitionParagraph d) {
			super(d);
		}

		public DefinitionParagraph(String text) {
			super(text);
		}
		
	}
	
	public static class DescriptionParagraph extends Paragraph {
	
		public DescriptionParagraph(DescriptionParagraph d) {
			super(d);
		}

		public DescriptionParagraph(String text) {
			super(text);
		}
	}
	
	/**
	 * Documentation holder shared by sources, messages, segments and fields: a label plus an
	 * ordered list of paragraphs, filled by addToDocumentation only when extra info is loaded.
	 */
	public class Info {
		protected boolean copy = false;
		protected String label = "";
		private ArrayList paragraphs = new ArrayList();
		
		public Info() {}
		
		/**
		 * Deep copy used when a derived transaction starts from its parent's model. Only the four
		 * Paragraph subclasses are matched, so a paragraph of the plain base type is not carried
		 * into the copy.
		 */
		public Info(Info d) {
			copy = true;
			label = d.label;
			Iterator it = d.paragraphs.iterator();
			while (it.hasNext()) {
				Paragraph p = (Paragraph)it.next();
				if (p instanceof DescriptionParagraph) {
					paragraphs.add(new DescriptionParagraph((DescriptionParagraph)p));
				} else if (p instanceof ExampleParagraph) {
					paragraphs.add(new ExampleParagraph((ExampleParagraph)p));
				} else if (p instanceof DefinitionParagraph) {
					paragraphs.add(new DefinitionParagraph((DefinitionParagraph)p));
				} else if (p instanceof HeadingParagraph) {
					paragraphs.add(new HeadingParagraph((HeadingParagraph)p));
				}
			}
		}
		
		public boolean isCopy() {
			return copy;
		}

		protected void addParagraph(Paragraph p) {
			this.paragraphs.add(p);
		}

		/**
		 * Installs a new list rather than emptying the old one, so a list obtained earlier from
		 * getParagraphs keeps its old contents.
		 */
		protected void clearParagraphs() {
			paragraphs = new ArrayList();
		}
		
		public String getLabel() {
			return label;
		}
		
		/**
		 * Returns the live list, so changes made by the caller show up in this Info.
		 */
		public List getParagraphs() {
			return paragraphs;
		}

		/**
		 * A null label is stored as "", which keeps getLabel from returning null.
		 */
		protected void setLabel(String string) {
			if (string == null) {string = "";}
			label = string;
		}		
	}
	
	public static class ExampleParagraph extends Paragraph {
	
		public ExampleParagraph(ExampleParagraph e) {
			super(e);
		}

		public ExampleParagraph(String text) {
			super(text);
		}
	}
	
	/**
	 * One field of a segment, keyed in its SegmentInfo by the seq string. Ordering and equality go
	 * by the numeric seqNumber, not by the string.
	 */
	public class FieldInfo extends Info implements Comparable {
		private String conditional = "";
		private String dataTypeName = "";
		private String item = "";
		private String length = "";
		private boolean optional = true;
		private boolean required = false;
		private String status = "";
		private String seq = "";
		/**
		 * Kept in step with seq by setSeq; stays 0 when seq is not a whole number.
		 */
		private int seqNumber = 0;
		
		public List tables = new ArrayList();
		
		/**
		 * Created on first use by getDefaultQuery and then also held in queries.
		 */
		private Query defaultQuery = null;
		
		private List queries = new ArrayList();
		/**
		 * Holds only queries with a non-empty name, keyed by that name, and filled by addQuery.
		 */
		private Map namedQueries = new HashMap(); 
		
		private List issues = new ArrayList();
		/**
		 * Field-wide list of Values. Every Select built for this field adds its values here as
		 * well, and Tests and when-lists built for the field are handed this same list.
		 */
		private List values = new ArrayList();
		
		public FieldInfo() {
			super();
		}
		
		/**
		 * Deep copy: tables, queries, issues, named queries and values each get fresh objects. The
		 * named-query entries are copied separately from the queries list, so in the copy they are
		 * different objects from the matching list entries.
		 */
		public FieldInfo(FieldInfo f) {
			super(f);

			this.conditional = f.conditional;
			this.dataTypeName = f.dataTypeName;
			this.item = f.item;
			this.length = f.length;
			this.optional = f.optional;
			this.required = f.required;
			this.status = f.status;
			this.seq = f.seq;
			this.seqNumber = f.seqNumber;
			Iterator tableIt = f.tables.iterator();
			while (tableIt.hasNext()) {tables.add(new Table((Table)tableIt.next()));}
			
			if (f.defaultQuery == null) {
				defaultQuery = null;
			} else {
				defaultQuery = new Query(f.defaultQuery);
			}
			
			Iterator queryIt = f.queries.iterator();
			while (queryIt.hasNext()) {queries.add(new Query((Query)queryIt.next()));}
			Iterator issueIt = f.issues.iterator();
			while (issueIt.hasNext()) {
				IssueTestList i = (IssueTestList)issueIt.next();
				// Only ErrorIssue and WarningIssue entries are recognised, and these are the only
				// kinds that processField adds.
				if (i instanceof ErrorIssue) {
					issues.add(new ErrorIssue((ErrorIssue)i));
				} else if (i instanceof WarningIssue) {
					issues.add(new WarningIssue((WarningIssue)i));
				}
			}
			Iterator keyIt = f.namedQueries.keySet().iterator();
			while (keyIt.hasNext()) {
				String key = (String)keyIt.next();
				this.namedQueries.put(key, new Query((Query)f.namedQueries.get(key)));
			}
			
			Iterator valueIt = f.values.iterator();
			while (valueIt.hasNext()) {
				Value v = new Value((Value)valueIt.next());
				values.add(v);
			}
		}
		
		/**
		 * Lazily creates the default query on top of this field's values list and appends it to
		 * queries, so the first call adds one entry to getQueries and later calls return that same
		 * object.
		 */
		public Query getDefaultQuery() {
			if (defaultQuery == null) {
				defaultQuery = new Query(values);
				queries.add(defaultQuery);
			}
			return defaultQuery;
		}
		
		public List getValues() {
			return values;
		}
		
		/**
		 * Returns only the values selected by the default query, which processField fills from
		 * value, set and get children. Values from named queries are not included.
		 */
		public List getDefaultValues() {
			getDefaultQuery();
			return defaultQuery.select.values;
		}

		/**
		 * Every query goes into the list, but only named ones go into the map. A later query with
		 * a name already in use replaces the earlier one in the map while both stay in the list,
		 * so the name must be set before this call.
		 */
		public void addQuery(Query q) {
			queries.add(q);
			if (!q.getName().equals("")) {
				namedQueries.put(q.getName(), q);
			}
		}
		
		public List getQueries() {
			return queries;
		}
		
		public void addIssue(IssueTestList i) {
			issues.add(i);
		}
		
		public List getIssues() {
			return issues;
		}

		public void addTable(Table t) {
			tables.add(t);
		}

		public String getConditional() {
			return conditional;
		}

		public String getDataTypeName() {
			return dataTypeName;
		}

		public String getItem() {
			return item;
		}

		public String getLength() {
			return length;
		}

		public String getSeq() {
			return seq;
		}

		public List getTables() {
			return tables;
		}
		
		public boolean isOptional() {
			return optional;
		}

		public boolean isRequired() {
			return required;
		}
		
		public String getStatus() {
			return status;
		}

		protected void setConditional(String string) {
			if (string != null) {
				conditional = string;
			}
		}

		protected void setDataTypeName(String string) {
			if (string != null) {
				dataTypeName = string;
			}
		}

		protected void setItem(String string) {
			if (string != null) {
				item = string;
			}
		}

		protected void setLength(String string) {
			if (string != null) {
				length = string;
			}
		}

		/**
		 * Only "true", "yes" or "y", in any case, give true. Null or any other text gives false,
		 * even though the field starts out true, so a missing attribute turns optional off. For
		 * example "Y" gives true and "1" gives false.
		 */
		protected void setOptional(String s) {
			optional = ((s != null) && 
			   		((s.equalsIgnoreCase("true")) || 
					 (s.equalsIgnoreCase("yes")) || 
				     (s.equalsIgnoreCase("y"))));
		}

		/**
		 * Same rule as setOptional: null or any text other than true, yes or y, in any case,
		 * leaves required false.
		 */
		protected void setRequired(String s) {
			required = ((s != null) && 
			   		((s.equalsIgnoreCase("true")) || 
					 (s.equalsIgnoreCase("yes")) || 
					 (s.equalsIgnoreCase("y"))));
		}
		
		/**
		 * A null status leaves the current status as it is; the assignment in the else branch only
		 * changes the local parameter.
		 */
		protected void setStatus(String s) {
			if (s != null) {
				status = s;
			} else {
				s = "";
			}
		}

		/**
		 * Parses seq into seqNumber: "3" gives 3, while "3a" or "" gives 0. Null leaves both seq
		 * and seqNumber unchanged.
		 */
		protected void setSeq(String string) {
			if (string != null) {
				seq = string;
				try {
					seqNumber = Integer.parseInt(seq);
				} catch (NumberFormatException nfe) {
					seqNumber = 0;
				}
			}
		}

		/**
		 * Sorts by seqNumber, so "2" comes before "10" even though the strings sort the other way.
		 * Fields whose seq values give the same number, such as "1" and "01" or any two
		 * non-numeric values, compare as 0, and getFields' TreeSet then keeps only one of them.
		 */
		public int compareTo(Object o) {
			int c = -1;
			if (o instanceof FieldInfo) {
				FieldInfo f = (FieldInfo)o;
				if (seqNumber==f.seqNumber) {
					c = 0;
				} else if (seqNumber>f.seqNumber) {
					c = 1;
				} else {
					c = -1;
				}
			} else {
				// Any other kind of object is compared by the natural order of the two toString
				// results.
				c = toString().compareTo(o.toString());
			}
			return c;
		}
		
		public int getSequenceNumber() {
			return seqNumber;
		}

		/**
		 * Matches compareTo: two FieldInfo objects are equal when their seqNumbers are equal.
		 */
		public boolean equals(Object o) {
			if (o instanceof FieldInfo) {
				FieldInfo f = (FieldInfo)o;
				return (seqNumber == f.seqNumber);
			} else {
				return super.equals(o);
			}
		}
	}
	
	/**
	 * A request or response: grammars, segment references, message-level get/set values, and the
	 * type, trigger and translator strings.
	 */
	public class MessageInfo extends Info {
		protected List grammars = new ArrayList();
		//order is important so we put hashmap and arraylist side by side
		protected HashMap segments = new HashMap(); //String (ID), SegmentInfo
		/**
		 * Holds segment ids in the order they were first added, giving the iteration order that
		 * the segments HashMap lacks.
		 */
		protected List segmentIds = new ArrayList();
		protected List values = new ArrayList();
		protected String type = ""; 
		protected String trigger = "";
		protected String translator = "";

		public MessageInfo() {
			super();
		}

		/**
		 * Copy used when a derived transaction starts from its parent's messages. The grammars
		 * list is new but holds the same Grammar objects, while segments and values are copied
		 * deeply.
		 */
		public MessageInfo(MessageInfo m) {
			super(m);
			type = m.type;
			trigger = m.trigger;
			grammars = new ArrayList(m.grammars);
			translator = m.translator;
			
			Iterator keyIt = m.segments.keySet().iterator();
			while (keyIt.hasNext()) {
				String key = (String)keyIt.next();
				SegmentInfo s = (SegmentInfo)m.segments.get(key);
				segments.put(key, new SegmentInfo(s));
			}
			Iterator segmentIdIt = m.segmentIds.iterator();
			while (segmentIdIt.hasNext()) {segmentIds.add(segmentIdIt.next());}
			
			Iterator valueIt = m.values.iterator();
			while (valueIt.hasNext()) {values.add(new Value((Value)valueIt.next()));}
		}

		protected void addValue(Value v) {
			values.add(v);
		}
		
		public List getValues() {
			return values;
		}
		
		protected void setType(String s) {
			if (s != null) {type = s;}
		}

		protected void setTrigger(String s) {
			if (s != null) {trigger = s;}
		}
		
		public String getType() {
			return type;
		}

		public String getTrigger() {
			return trigger;
		}

		/**
		 * put returns the previous mapping, so a segment with an id already present replaces the
		 * old object but keeps its place in segmentIds, and the id is never listed twice.
		 */
		protected void addSegment(SegmentInfo s) {
			if (segments.put(s.getId(), s) == null) {
				//only add key if the segment hasn't been added yet
				segmentIds.add(s.getId());
			}
		}
		
		public List getGrammars() {
			return grammars;
		}
		
		public SegmentInfo getSegment(String id) {
			return (SegmentInfo)segments.get(id);
		}
		
		public Iterator getSegmentIds() {
			return segmentIds.iterator();
		}
		
		protected void addGrammar(String s) {
			grammars.add(new Grammar(s));
		}
		
		protected void setTranslator(String s) {
			if (s != null) {translator = s;}
		}
		
		public String getTranslator() {
			return translator;
		}
	}

	/**
	 * A block of documentation text with an optional title and an optional external-application
	 * filter. Text can hold light markup that toHtmlString turns into HTML.
	 */
	public static class Paragraph {
		private boolean copy = false;
		protected String text = "";
		private String externalApplication = "";
		//heading
		private String title = "";

		public Paragraph() {
		}

		/**
		 * Copies the text, title and external application, and marks the result as a copy.
		 */
		public Paragraph(Paragraph p) {
			copy = true;
			text = p.text;
			title = p.title;
			externalApplication = p.externalApplication;
		}
		
		public boolean isCopy() {
			return copy;
		}


		/**
		 * Null text is stored as "", so toHtmlString can call toCharArray without a check.
		 */
		protected Paragraph(String text) {
			if (text != null) {this.text = text;}
		}
		
		public String toString() {
			return text;
		}
		
		/**
		 * Emits the title as h5 if present, then opens a wrapper chosen by subtype, writes the
		 * marked-up text and closes the same wrapper. bgcolor must not be null, since its length
		 * is read. An empty bgcolor means no background style.
		 */
		public String toHtmlString(String bgcolor) {
			char[] c = text.toCharArray();
			StringBuffer sbuf = new StringBuffer(c.length);
			
			if (hasTitle()) {
				sbuf.append("<h5>");
				printText(getTitle().toCharArray(), sbuf, false);
				sbuf.append("</h5>");
			}
			
			String background = "";
			if (bgcolor.length() > 0) {
				background = new StringBuffer().append("background-color: ").append(bgcolor).append("; ").toString();
			}
			boolean definition = false;
			// Example paragraphs ignore the colour value itself: they use #EEEEEE when no bgcolor
			// was given and the darker #CCCCCC when one was, so an example still stands out on a
			// coloured background.
			if (this instanceof ExampleParagraph) {
				if (background.equals("")) {
					background = "background-color: #EEEEEE; ";
				} else {
					background = "background-color: #CCCCCC; ";
				}
				
				sbuf.append(
					new StringBuffer()
					.append("<pre style=\"")
					.append(background)
					.append(" margin-bottom: auto;\">")
					.toString()
				);
			} else if (this instanceof DefinitionParagraph) {
				// The definition flag changes how printText renders braces and brackets inside the
				// blockquote: em and span instead of code and samp.
				definition = true;
				sbuf.append(
				    new StringBuffer()
				    .append("<blockquote><p style=\"")
				    .append(background)
				    .append("\"><code>")
				    .toString()
				);
			} else if (this instanceof HeadingParagraph) {
				sbuf.append("<h4>");
			} else {
				sbuf.append(
					new StringBuffer()
					.append("<p style=\"")
					.append(background)
					.append("\">")
					.toString()
				);
			}
			printText(c, sbuf, definition);
			if (this instanceof ExampleParagraph) {
				sbuf.append("</pre>");
			} else if (this instanceof DefinitionParagraph) {
				sbuf.append("</code></p></blockquote>");
			} else if (this instanceof HeadingParagraph) {
				sbuf.append("</h4>");
			} else {
				sbuf.append("</p>");
			}
			return sbuf.toString();
		}
		
		/**
		 * Escapes <, > and & and turns markup characters into tags. * toggles strong, _ toggles
		 * em, and {...} becomes code, or em in a definition. [...] becomes a grey samp, or span,
		 * only at nesting depth 0; deeper brackets are written literally. For "a [x[y]]" the first
		 * [ opens samp at depth 0, the inner [ and its ] are printed as is, and the last ] closes
		 * samp.
		 */
		private void printText(char[] c, StringBuffer sbuf, boolean definition) {
			boolean bold = false;
			boolean italic = false;
			int bracket = 0;
			for (int i=0; i<c.length; i++) {
				if (c[i] == '<') {
					sbuf.append("&lt;");
				} else if (c[i] == '>') {
					sbuf.append("&gt;");
				} else if (c[i] == '&') {
					sbuf.append("&amp;");
				} else if (c[i] == '*') {
					if (bold) {
						bold = false;
						sbuf.append("</strong>");
					} else {
						bold = true;
						sbuf.append("<strong>");
					}
				} else if (c[i] == '_') {
					if (italic) {
						italic = false;
						sbuf.append("</em>");
					} else {
						italic = true;
						sbuf.append("<em>");
					}
				} else if (c[i] == '{') {
					bracket++;
					if (definition) {
						sbuf.append("<em>");
					} else {
						sbuf.append("<code>");
					}
				} else if (c[i] == '}') {
					bracket--;
					if (definition) {
						sbuf.append("</em>");
					} else {
						sbuf.append("</code>");
					}
				} else if (c[i] == '[') {
					if (bracket == 0) {
						if (definition) {
							sbuf.append("<span style=\"background-color: #EEEEEE; \">");
						} else {
							sbuf.append("<samp style=\"background-color: #EEEEEE; \">");
						}
					} else {
						sbuf.append('[');
					}
					bracket++;
				} else if (c[i] == ']') {
					bracket--;
					if (bracket == 0) {
						if (definition) {
							sbuf.append("</span>");
						} else {
							sbuf.append("</samp>");
						}
					} else {
						sbuf.append(']');
					}
				} else {
					sbuf.append(c[i]);
				}
			}
		}

		public String getExternalApplication() {
			return externalApplication;
		}

		public void setExternalApplication(String externalApplication) {
			if (externalApplication == null) {externalApplication = "";}
			this.externalApplication = externalApplication;
		}

		/**
		 * An empty externalApplication matches every application; otherwise the match ignores
		 * case. A paragraph tagged "lab" matches "LAB", and an untagged one matches anything.
		 */
		public boolean hasExternalApplication(String externalApplication) {
			return ((this.externalApplication.equals("") || this.externalApplication.equalsIgnoreCase(externalApplication)));
		}
		
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			if (title == null) {title = "";}
			this.title = title;
		}
		
		public boolean hasTitle() {
			return !title.equals("");
		}
	}
	
	public class RequestInfo extends MessageInfo {
		
		public RequestInfo() {
		 	super();
		}
		
		public RequestInfo(RequestInfo r) {
			super(r);
		}
	}
	
	/**
	 * The constructor assigns the type directly instead of through setType, so a null type from
	 * processMessage is stored as is and becomes this response's key in SourceInfo.responses.
	 */
	public class ResponseInfo extends MessageInfo {
		
		public ResponseInfo(String type) {
			super();
			this.type = type;
		}
		
		public ResponseInfo(ResponseInfo r) {
			super(r);
		}
	}
	
	
	
	/**
	 * A segment referenced by a message. Fields are kept both in a map keyed by seq and in a list
	 * in insertion order. loaded and src control whether loadSegments parses the segment file, and
	 * valueSets and valueSetMap are caches built on first use.
	 */
	public class SegmentInfo extends Info {
		
		//after load, loaded is set to true
		protected boolean loaded = false;
		private HashMap fields = new HashMap();
		private List fieldList = new ArrayList();
		private String id = "";
		private String src = "";
		private List valueSets = null;
		private Map valueSetMap = null;
		
		/**
		 * Drops every field and both caches and clears loaded, so that once a segment points at a
		 * new src, loadSegments parses that file into an empty segment.
		 */
		private void reInit() {
			loaded = false;
			fields = new HashMap();
			fieldList = new ArrayList();
			valueSets = null;
			valueSetMap = null;
		}
	
		public SegmentInfo() {
		 	super();
		}
		
		/**
		 * Copies the id, src, loaded flag and every field deeply, rebuilding the seq map from the
		 * copied list. The value caches are not copied and are rebuilt on first use.
		 */
		public SegmentInfo(SegmentInfo s) {
			super(s);
			
			this.id = s.id;
			this.src = s.src;
			this.loaded = s.loaded;
			
			Iterator it = s.fieldList.iterator();
			while (it.hasNext()) {
				FieldInfo f = new FieldInfo((FieldInfo)it.next());
				fieldList.add(f);
				fields.put(f.getSeq(), f);
			}
		}
		
		/**
		 * Built once: it walks every field's default query, which creates one where missing, and
		 * gathers the Values marked set. Because the result is cached, fields added afterwards are
		 * not reflected until reInit. The order follows HashMap iteration, not seq.
		 */
		public List getValueSets() {
			if (valueSets == null) {
				valueSets = new ArrayList();
				Iterator it = fields.keySet().iterator();
				while (it.hasNext()) {
					String key = (String)it.next();
					FieldInfo f = (FieldInfo)fields.get(key);
					Query q = f.getDefaultQuery();
					Select s = q.select;
					Iterator vit = s.values.iterator();
					while (vit.hasNext()) {
						Value v = (Value)vit.next();
						if (v.isSet()) {
							valueSets.add(v);
						}
					}
				}
			}
			return valueSets;
		}
		
		/* the first key is the bean property name and its value is the value object */
		public Map getValueSetMap(Map params) {
			// Built only on the first call, so the params given then fix the keys; later calls
			// return the cached map whatever params they pass. Two set-values whose bean names
			// resolve to the same string keep only the later one.
			if (valueSetMap == null) {
				valueSetMap = new HashMap();
				Iterator it = fields.keySet().iterator();
				while (it.hasNext()) {
					String key = (String)it.next();
					FieldInfo f = (FieldInfo)fields.get(key);
					Query q = f.getDefaultQuery();
					Select s = q.select;
					Iterator vit = s.values.iterator();
					while (vit.hasNext()) {
						Value v = (Value)vit.next();
						if (v.isSet()) {
							//from the Value object, we need to extract the bean method name
							valueSetMap.put(v.getBeanMethodName(params), v);
						}
					}
				}
			}
			return valueSetMap;
		}
		
		/**
		 * Only a non-null src that differs from the current one wipes the segment. Setting the
		 * same src again keeps its fields and loaded state, which is what lets a derived
		 * transaction reuse a segment copied from its parent without parsing the file again.
		 */
		protected void setSrc(String s) {
			if (s != null) {
				if (!s.equals(src)) {
					reInit();
				}
				src = s;
			}
		}
		
		protected String getSrc() {
			return src;
		}
		
		/**
		 * A second field with the same seq replaces the map entry but adds a second list entry;
		 * processField avoids this by looking the seq up first.
		 */
		protected void addField(FieldInfo f) {
			fields.put(f.getSeq(), f);
			fieldList.add(f);
		}
		
		public FieldInfo getField(String seq) {
			return (FieldInfo)fields.get(seq);
		}
		
		public List getFieldList() {
			return fieldList;
		}

		/**
		 * Returns a new TreeSet ordered by compareTo, so fields come out by numeric seq, and
		 * fields sharing a seqNumber collapse to one.
		 */
		public SortedSet getFields() {
			return new TreeSet(fields.values());
		}

		public String getId() {
			return id;
		}

		protected void setId(String s) {
			if (s != null) {id = s;}
		}
		
		public boolean isLoaded() {
			return loaded;
		}
	}

	/**
	 * The model of one loaded transaction file: its request, its responses and its documentation.
	 */
	public class SourceInfo extends Info {
		
		protected RequestInfo request = new RequestInfo();
		//making responses a hash allows for easier replacement in extended xml
		// the type (returned message code e.g. ACK) is the key
		// the value is the message object
		protected Map responses = new HashMap();
		
		public SourceInfo() {
			super();
		}
		
		/**
		 * Deep copy that a derived transaction starts from, so it can replace or extend its
		 * parent's request and responses without changing the parent's SourceInfo.
		 */
		public SourceInfo(SourceInfo s) {
			super(s);
			request = new RequestInfo(s.request);
			Iterator it = s.responses.keySet().iterator();
			while (it.hasNext()) {
				String type = (String)it.next();
				responses.put(type, new ResponseInfo((ResponseInfo)s.responses.get(type)));
			}
		}
		
		/**
		 * Keyed by type, so a response with an existing type replaces the old one.
		 */
		protected void addResponse(ResponseInfo r) {
			responses.put(r.getType(), r);
		}
		
		public RequestInfo getRequest() {
			return request;
		}
		
		/**
		 * Iterates over a snapshot list, so adding responses while iterating does not disturb the
		 * iterator. The order is that of the HashMap values.
		 */
		public Iterator getResponses() {
			return new ArrayList(responses.values()).iterator();
		}
		
		protected void setRequest(RequestInfo r) {
			request = r;
		}
		
		public ResponseInfo getResponse(String type) {
			return (ResponseInfo)responses.get(type);
		}
	}

	/**
	 * A code table reference for a field, identified by the text of a table element.
	 */
	public class Table {
		private boolean copy = false;
		private String id = "";

		public Table(Table t) {
			copy = true;
			id = t.id;
		}

		public Table(String id) {
			super();
			if (id != null) {
				this.id = id;
			}
		}

		public boolean isCopy() {
			return copy;
		}

		public String getId() {
			return id;
		}
		
		protected void setId(String s) {
			id = s;
		}
		
	}
	
	/**
	 * A condition checked against a map of data: name picks the map entry, testValue is a template
	 * for the value compared against, and not turns the result over with xor.
	 */
	public abstract class Test {
		private boolean copy = false;
		protected String name = "";
		protected LabelPart testValue = new LabelPart();
		protected boolean not = false;
		private List values = new ArrayList();
		
		/**
		 * The new values list holds the same Value objects as the original; they are not copied.
		 */
		public Test(Test t) {
			copy = true;
			name = t.name;
			testValue = new LabelPart(t.testValue);
			not = t.not;
			Iterator it = t.values.iterator();
			while (it.hasNext()) {values.add(it.next());}
		}
		
		/**
		 * Keeps the caller's list itself rather than a copy. When built by processTestList this is
		 * the field's values list, so addValues also grows the field's list.
		 */
		public Test(List values, boolean not) {
			this.values = values;
			this.not = not;
		}
		
		public void addValues(List values) {
			this.values.addAll(values);
		}
		
		public boolean isCopy() {
			return copy;
		}
		
		protected void setName(String s) {
			if (s != null) {name = s;}
		}
		
		protected void setTestValue(String s) {
			if (s != null) {testValue = getLabelPart(s);}
		}
		
		/**
		 * Indexes the values by their resolved names, with later duplicates winning, and passes
		 * that map to the two-argument evaluate. Composite tests pass this same map down
		 * unchanged.
		 */
		public boolean evaluate(Map m) {
			Map v = new HashMap();
			Iterator it = values.iterator();
			while (it.hasNext()) {
				Value value = (Value)it.next();
				String name = value.getName(m);
				v.put(name, value);
			}
			return evaluate(m, v);
		}
		public abstract boolean evaluate(Map m, Map values);
	}
	
	public class ContainsTest extends Test {
		
		public ContainsTest(ContainsTest e) {
			super(e);
		}

		public ContainsTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Substring test. A missing entry is treated as "", and an empty test value always
		 * matches, because indexOf("") is 0. For "ABC" with test value "B", contains gives true
		 * and not-contains gives false.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c==null) {
				c = "";
			}
			return not ^ (c.indexOf(getString(testValue, m, false)) != -1);
		}
	}
	
	public class EqualTest extends Test {
		
		public EqualTest(EqualTest e) {
			super(e);
		}

		public EqualTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Case-insensitive equality; a missing entry is compared as "".
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c==null) {
				c = "";
			}
			return not ^ (c.equalsIgnoreCase(getString(testValue, m, false)));
		}
	}
	
	public class EmptyTest extends Test {
		
		public EmptyTest(EmptyTest e) {
			super(e);
		}

		public EmptyTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * A missing entry, "" or the two-character text "" all count as empty. So an absent value
		 * satisfies empty and fails not-empty.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {
				return !not;
			} else {
				return not ^ (c.equals("") || c.equals("\"\""));
			}
		}
	}
	
	public class NullTest extends Test {
		
		public NullTest(NullTest n) {
			super(n);
		}

		public NullTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Only the two-character text "" counts as null here. A missing entry is not null: it
		 * gives false, and true for not-null.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {
				return not ^ false;
			} else {
				return not ^ c.equals("\"\"");
			}
		}
	}
	
	public class ValidTest extends Test {
		
		public ValidTest(ValidTest v) {
			super(v);
		}

		public ValidTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Checks the entry against the type of the Value with the same name. A missing entry or a
		 * missing Value gives false before negation, and types not listed pass. Type names are
		 * compared ignoring case.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {
				return not ^ false;
			}
			Value v = (Value)values.get(name);
			if (v == null) {return not ^ false;}
			
			boolean result = false;
			String type = v.getType();
			
			// Only the length is checked: any nine characters pass.
			if (type.equalsIgnoreCase(Value.TYPE_SSN)) {
				result = (c.length() == 9); //need to do more
			} else if (type.equalsIgnoreCase(Value.TYPE_PHONENUMBER)) {
				result = true; //need to do more
			} else if (type.equalsIgnoreCase(Value.TYPE_DATETIME)) {
				DateTime dt1 = new DateTime(c);
				result = dt1.hasDate();
			} else if (type.equalsIgnoreCase(Value.TYPE_STRING)) {
				result = true; //need to do more
			} else if (type.equalsIgnoreCase(Value.TYPE_STRINGEXACT)) {
				result = true; //need to do more
			} else if (type.equalsIgnoreCase(Value.TYPE_WHOLENUMBER)) {
				try {
					Integer.parseInt(c);
					result = true;
				} catch (NumberFormatException nfe) {
				}
			} else if (type.equalsIgnoreCase(Value.TYPE_NUMBER)) {
				try {
					Float.parseFloat(c);
					result = true;
				} catch (NumberFormatException nfe) {
				}
			} else if (type.equalsIgnoreCase(Value.TYPE_CODEDVALUE) || type.equalsIgnoreCase(Value.TYPE_CODEDELEMENT)) {
				// Looks up the code in the code table named by the Value's tableId, using the
				// factory given to the MetaData constructor.
				CodeTableFactory ctf = MetaData.this.codeTableFactory;
				CodeTableRow r = ctf.getCodeTableRow(v.getTableId(),c);
				result = r.isValid();
			} else {
				result = true;
			}
			return not ^ result;
		}
	}
	
	public class LessTest extends Test {
	
		public LessTest(LessTest l) {
			super(l);
		}

		public LessTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * The missing-entry and missing-Value cases differ: no entry gives true before negation
		 * and no Value gives false. GreaterTest does the reverse.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {return !not;}
			Value v = (Value)values.get(name);
			if (v == null) {return not ^ false;}
			
			boolean result = true;
			String type = v.getType();
			
			// Numbers fall back to 0 on a parse error. The test value is parsed first, so with
			// test value "10" and entry "abc" the entry stays 0 and 0 < 10 is true. If the test
			// value fails to parse, the entry is never parsed and both stay 0. Other types are
			// compared as strings, so "9" is not less than "10".
			if (type.equalsIgnoreCase(Value.TYPE_DATETIME)) {
				DateTime dt1 = new DateTime(c);
				DateTime dt2 = new DateTime(getString(testValue, m, false));
				result = dt1.isLessThan(dt2);
			} else if (type.equalsIgnoreCase(Value.TYPE_WHOLENUMBER)) {
				int i = 0;
				int j = 0;
				try {
					i = Integer.parseInt(getString(testValue, m, false));
					j = Integer.parseInt(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j < i); 
			} else if (type.equalsIgnoreCase(Value.TYPE_NUMBER)) {
				double i = 0;
				double j = 0;
				try {
					i = Float.parseFloat(getString(testValue, m, false));
					j = Float.parseFloat(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j < i);
			} else {
				//// string
				result = c.compareTo(getString(testValue, m, false)) < 0;
			}
			return not ^ result;
		}
	}
	
	public class GreaterTest extends Test {
		
		public GreaterTest(GreaterTest g) {
			super(g);
		}

		public GreaterTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * No entry gives false before negation, and a missing Value gives true. The numeric parse
		 * fallback and string ordering work as in LessTest.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {return not ^ false;}
			Value v = (Value)values.get(name);
			if (v == null) {return !not;}
			
			boolean result = false;
			String type = v.getType();
			
			if (type.equalsIgnoreCase(Value.TYPE_DATETIME)) {
				DateTime dt1 = new DateTime(c);
				DateTime dt2 = new DateTime(getString(testValue, m, false));
				result = dt1.isGreaterThan(dt2);
			} else if (type.equalsIgnoreCase(Value.TYPE_WHOLENUMBER)) {
				int i = 0;
				int j = 0;
				try {
					i = Integer.parseInt(getString(testValue, m, false));
					j = Integer.parseInt(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j > i); 
			} else if (type.equalsIgnoreCase(Value.TYPE_NUMBER)) {
				double i = 0;
				double j = 0;
				try {
					i = Float.parseFloat(getString(testValue, m, false));
					j = Float.parseFloat(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j > i);
			} else {
				//// string
				result = c.compareTo(getString(testValue, m, false)) > 0;
			}
			return not ^ result;
		}
	}
	
	public class LessOrEqualTest extends Test {
	
		public LessOrEqualTest(LessOrEqualTest l) {
			super(l);
		}
		
		public LessOrEqualTest(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Same handling of missing data as LessTest: no entry gives true and no Value gives false,
		 * before negation. The comparison includes equality.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {return !not;}
			Value v = (Value)values.get(name);
			if (v == null) {return not ^ false;}
			
			boolean result = false;
			String type = v.getType();
			
			if (type.equalsIgnoreCase(Value.TYPE_DATETIME)) {
				DateTime dt1 = new DateTime(c);
				DateTime dt2 = new DateTime(getString(testValue, m, false));
				result = dt1.isLessThanOrEquals(dt2);
			} else if (type.equalsIgnoreCase(Value.TYPE_WHOLENUMBER)) {
				int i = 0;
				int j = 0;
				try {
					i = Integer.parseInt(getString(testValue, m, false));
					j = Integer.parseInt(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j <= i); 
			} else if (type.equalsIgnoreCase(Value.TYPE_NUMBER)) {
				double i = 0;
				double j = 0;
				try {
					i = Float.parseFloat(getString(testValue, m, false));
					j = Float.parseFloat(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j <= i);
			} else {
				//// string
				result = c.compareTo(getString(testValue, m, false)) <= 0;
			}
			return not ^ result;
		}
	}
	
	public class GreaterOrEqual extends Test {

		public GreaterOrEqual(GreaterOrEqual g) {
			super(g);
		}

		public GreaterOrEqual(List values, boolean not) {
			super(values, not);
		}
		
		/**
		 * Same handling of missing data as GreaterTest: no entry gives false and no Value gives
		 * true, before negation. The comparison includes equality.
		 */
		public boolean evaluate(Map m, Map values) {
			String c = (String)m.get(name);
			if (c == null) {return not ^ false;}
			Value v = (Value)values.get(name);
			if (v == null) {return !not;}
			
			boolean result = false;
			String type = v.getType();
			
			if (type.equalsIgnoreCase(Value.TYPE_DATETIME)) {
				DateTime dt1 = new DateTime(c);
				DateTime dt2 = new DateTime(getString(testValue, m, false));
				result = dt1.isGreaterThanOrEquals(dt2);
			} else if (type.equalsIgnoreCase(Value.TYPE_WHOLENUMBER)) {
				int i = 0;
				int j = 0;
				try {
					i = Integer.parseInt(getString(testValue, m, false));
					j = Integer.parseInt(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j >= i); 
			} else if (type.equalsIgnoreCase(Value.TYPE_NUMBER)) {
				double i = 0;
				double j = 0;
				try {
					i = Float.parseFloat(getString(testValue, m, false));
					j = Float.parseFloat(c);
				} catch (NumberFormatException nfe) {
				}
				result = (j >= i);
			} else {
				//// string
				result = c.compareTo(getString(testValue, m, false)) >= 0;
			}
			return not ^ result;
		}
	}
	
	public class InstanceTest extends Test {
		
		/**
		 * The map key under which the caller supplies the position of the instance being checked.
		 */
		public static final String POSITION = "_POSITION";
		protected String position = "1"; //by default, we only return the first instance
		
		public InstanceTest(InstanceTest i) {
			super(i);
			position = i.position;
		}
		
		public InstanceTest(List values, boolean not) {
			super(values, not);
		}
		
		protected void setPosition(String s) {
			if (s != null) {position = s;}
		}
		
		/**
		 * Compares against the _POSITION entry of the map, and "*" matches any position. not
		 * negates the result.
		 */
		public boolean evaluate(Map m, Map values) {
			String value = (String)m.get(POSITION);
			// No position entry gives false, so not-instance passes. For a position of "2" and an
			// entry of "2" the test holds, and a position of "*" matches any entry.
			if (value==null) {
				return not ^ false;
			} else {
				return not ^ (position.equals("*") || position.equals(value));
			}
		}
	}

	/**
	 * A test made of child tests. Subclasses decide how the children's results combine, and the
	 * inherited name, testValue and not are not used.
	 */
	public abstract class TestList extends Test {
		protected List tests = new ArrayList();

		/**
		 * Deep-copies each child by its concrete type, recursing through nested lists. A child of
		 * any other type, such as an IssueTestList, is not carried over.
		 */
		public TestList(TestList t) {
			super(t);
			
			Iterator it = t.tests.iterator();
			while (it.hasNext()) {
				Test test = (Test)it.next();
				if (test instanceof AllTestList) {
					tests.add(new AllTestList((AllTestList)test));
				} else if (test instanceof NoneTestList) {
					tests.add(new NoneTestList((NoneTestList)test));
				} else if (test instanceof SomeTestList) {
					tests.add(new SomeTestList((SomeTestList)test));
				} else if (test instanceof ContainsTest) {
					tests.add(new ContainsTest((ContainsTest)test));
				} else if (test instanceof EqualTest) {
					tests.add(new EqualTest((EqualTest)test));
				} else if (test instanceof EmptyTest) {
					tests.add(new EmptyTest((EmptyTest)test));
				} else if (test instanceof NullTest) {
					tests.add(new NullTest((NullTest)test));
				} else if (test instanceof ValidTest) {
					tests.add(new ValidTest((ValidTest)test));
				} else if (test instanceof LessTest) {
					tests.add(new LessTest((LessTest)test));
				} else if (test instanceof GreaterTest) {
					tests.add(new GreaterTest((GreaterTest)test));
				} else if (test instanceof LessOrEqualTest) {
					tests.add(new LessOrEqualTest((LessOrEqualTest)test));
				} else if (test instanceof GreaterOrEqual) {
					tests.add(new GreaterOrEqual((GreaterOrEqual)test));
				} else if (test instanceof InstanceTest) {
					tests.add(new InstanceTest((InstanceTest)test));
				}
			}
		}
		
		/**
		 * Composites are always built with not set to false; negation comes from choosing
		 * NoneTestList.
		 */
		public TestList(List values) {
			super(values, false);
		}
		
		public void addTest(Test t) {
			tests.add(t);
		}
		
		public abstract boolean evaluate(Map m, Map values);
	}
	
	/**
	 * True only if every child holds; it stops at the first failure, and an empty list is true.
	 */
	public class AllTestList extends TestList {
		
		public AllTestList(List values) {
		 	super(values);
		}
		
		public AllTestList(AllTestList a) {
			super(a);
		}

		public boolean evaluate(Map m, Map values) {
			Iterator it = tests.iterator();
			while (it.hasNext()) {
				Test t = (Test)it.next();
				if (!t.evaluate(m, values)) {return false;}
			}
			return true;
		}
	}
	
	/**
	 * True when no child holds, which makes a not element over a single test its negation. An
	 * empty list is true.
	 */
	public class NoneTestList extends TestList {
		
		public NoneTestList(List values) {
		 	super(values);
		}
		
		public NoneTestList(NoneTestList n) {
			super(n);
		}
		
		public boolean evaluate(Map m, Map values) {
			Iterator it = tests.iterator();
			while (it.hasNext()) {
				Test t = (Test)it.next();
				if (t.evaluate(m, values)) {return false;}
			}
			return true;
		}
	}
	
	/**
	 * True as soon as any child holds; an empty list is false.
	 */
	public class SomeTestList extends TestList {
		
		public SomeTestList(List values) {
		 	super(values);
		}
		
		public SomeTestList(SomeTestList s) {
			super(s);
		}

		public boolean evaluate(Map m, Map values) {
			Iterator it = tests.iterator();
			while (it.hasNext()) {
				Test t = (Test)it.next();
				if (t.evaluate(m, values)) {return true;}
			}
			return false;
		}
	}

	/**
	 * A rule attached to a field that raises a warning or error when all of its tests hold. It
	 * carries a code and a message template resolved against the data map.
	 */
	public abstract class IssueTestList extends TestList {
		
		protected LabelPart message = new LabelPart();
		protected String code = "";
		
		public IssueTestList(List values) {
			super(values);
		}
		
		public IssueTestList(IssueTestList i) {
			super(i);
			message = new LabelPart(i.message);
			code = i.code;
		}
		
		protected void setCode(String s) {
			if (s != null) {
				code = s;
			}
		}
		
		protected void setMessage(String s) {
			if (s != null) {
				message = getLabelPart(s);
			}
		}
		
		public String getMessage(Map m) {
			return getString(message, m, false);
		}

		public boolean evaluate(Map m, Map values) {
			Iterator it = tests.iterator();
			while (it.hasNext()) {
				Test t = (Test)it.next();
				if (!t.evaluate(m, values)) {return false;}
			}
			return true;
		}
		
		public String getCode() {
			return code;
		}
	}
	
	public class ErrorIssue extends IssueTestList {
		
		public ErrorIssue(List values) {
			super(values);
		}
		
		public ErrorIssue(ErrorIssue e) {
			super(e);
		}
	}
	
	public class WarningIssue extends IssueTestList {
		
		public WarningIssue(List values) {
			super(values);
		}
		
		public WarningIssue(WarningIssue w) {
			super(w);
		}
	}
	
	/**
	 * A template parsed by getLabelPart into a linked chain of parts. A literal part is copied as
	 * is, while a part with isName set is looked up in the data map. Only the first part keeps
	 * originalValue.
	 */
	private class LabelPart {
		
		public LabelPart() {
		}
		
		public LabelPart(String s) {
			value = s;
		}
		
		public LabelPart(LabelPart lp) {
			value = lp.value;
			originalValue = lp.originalValue;
			isName = lp.isName;
			if (lp.next != null) {
				next = new LabelPart(lp.next);
			}
		}
		
		public String value = "";
		public String originalValue = "";
		public boolean isName = false;
		public LabelPart next = null;
	}
	
	/**
	 * Resolves a template against m. A lone literal is returned directly. Otherwise each part is
	 * appended, and a name with no entry in m adds nothing. With isIncrement, each name's number
	 * is raised by one and written back into m, so every call changes the map.
	 */
	private String getString(LabelPart p, Map m, boolean isIncrement) {
		if (!p.isName && (p.next == null)) {return p.value;}
		StringBuffer sbuf = new StringBuffer();
		for (; p!=null; p = p.next) {
			if (p.isName) {
				String s = (String)m.get(p.value);
				// Increment rule: a missing entry counts as "0" and becomes "1", and "4" becomes
				// "5". Both are stored back. A non-numeric non-empty entry is left as it is and
				// not stored.
				if (isIncrement) {
					if (s==null) {
						s = "0";
					}
					try {
						s = new StringBuffer().append("").append(Integer.parseInt(s) + 1).toString();
						m.put(p.value, s);
					} catch (NumberFormatException nfe) {
						if (s.length()==0) {
							s = "1";
							m.put(p.value, s);
						}
					}
				}
				if (s != null) {
					sbuf.append(s);
				}
			} else {
				sbuf.append(p.value);
			}
		}
		return sbuf.toString();
	}
	
	/**
	 * Splits s at ${...} markers into literal and name parts. For "ID ${x}!" the parts are "ID ",
	 * the name x and "!". A null s gives one empty literal. A } outside a marker ends the current
	 * literal and is dropped.
	 */
	private LabelPart getLabelPart(String s) {
		LabelPart first = new LabelPart();
		if (s != null) {
			first.originalValue = s;
			LabelPart lp = first;
			char[] c = s.toCharArray();
			int a = 0;
			int b = 0;
			int i = 0;
			int j = 1;
			
			// The loop looks at pairs c[i] and c[j]=c[i+1], so the last character is never checked
			// inside it; the code after the loop uses it to close the final part.
			for (; j<c.length; i++, j++) {
				if ((c[i] == '$') && (c[j] == '{')) {
					b = i;
					if (a < b) {
						lp.value = new String(c, a, b-a);
						lp.next = new LabelPart();
						lp = lp.next;
					}
					lp.isName = true;
					a = j+1;
				} else if (c[i] == '}') {
					b = i;
					if (a < b) {
						lp.value = new String(c, a, b-a);
						lp.next = new LabelPart();
						lp = lp.next;
					}
					a = i+1;
					lp.isName = false;
				}
			}
			// If the text ends with }, the last part stops before it; otherwise it runs to the
			// end. For "${x}" the loop stops with i at the closing brace, giving the single name
			// part x.
			if (c.length > 0) {
				if (c[i] == '}') {
					b = i;
				} else {
					b = j;
				}
			}
			lp.value = new String(c, a, b-a);
		}
		return first;
	}
	
	/**
	 * One named data item that a message or field gets or sets. It carries a type, an optional
	 * code table, and templates for name, default, format, index, position and value, plus
	 * when-conditions that guard a set.
	 */
	public class Value {
		
		public static final String TYPE_SSN = "SSN";
		public static final String TYPE_PHONENUMBER = "PhoneNumber";
		public static final String TYPE_DATETIME = "DateTime";
		public static final String TYPE_STRING = "String";
		public static final String TYPE_STRINGEXACT = "StringExact";
		public static final String TYPE_WHOLENUMBER = "WholeNumber";
		public static final String TYPE_NUMBER = "Number";
		public static final String TYPE_CODEDVALUE = "CodedValue";
		public static final String TYPE_CODEDELEMENT = "CodedElement";
		public static final String TYPE_INCREMENT = "Increment";
		public static final String TYPE_ZIP = "Zip";
		
		private boolean copy = false;
		private boolean get = false;
		private boolean set = false;
		//if true, value is not from data
		private boolean constant = false;
		
		protected LabelPart name = new LabelPart();
		//used to convert a field name to a valid method name
		// - name: Patient Birth Date
		// - method name: PatientBirthDate
		protected LabelPart beanMethodName = new LabelPart();
		protected String type = Value.TYPE_STRING;
		protected String tableId = "";
		//if the field value is blank, don't return a code table
		// - e.g. Patient Race 
		//   (If the field is blank, there is no reason to print "Unknown")
		protected boolean exludeTableIfBlank = false;
		protected boolean needsTranslation = false;
		protected LabelPart defaultValue = new LabelPart();
		protected LabelPart value = new LabelPart();
		protected LabelPart index = new LabelPart();
		/**
		 * Defaults to "*", which matches any instance position.
		 */
		protected LabelPart position = getLabelPart("*");
		protected LabelPart format = new LabelPart();
		protected String fieldSeq = "";
		protected boolean isIncrement = false;
		
		/**
		 * Conditions a set-value must meet, built by readWhen from a when child.
		 */
		protected AllTestList when = null;
		
		protected void setValue(String s) {
			value = MetaData.this.getLabelPart(s);
		}
		
		public String getValue(Map m) {
			return getString(value, m, isIncrement);
		}
		
		/**
		 * Must run after setValue, because it reads the parsed value's originalValue. It marks the
		 * Value constant only when a non-empty value attribute was given.
		 */
		protected void setCouldBeConstant() {
			constant = (value.originalValue.length()>0);
		}
		
		public boolean isConstant() {
			return constant;
		}
		
		protected void setGet(boolean b) {
			get = b;
		}
		
		protected void setSet(boolean b) {
			set = b;
		}
		
		public boolean isGet() {
			return get;
		}
		
		public boolean isSet() {
			return set;
		}
		
		protected void setPosition(String s) {
			position = MetaData.this.getLabelPart(s);
		}
		
		public String getPosition(Map m) {
			return getString(position, m, isIncrement);
		}
		
		protected void setFieldSeq(String s) {
			if (s != null) {fieldSeq = s;}
		}
		
		public String getFieldSeq() {
			return fieldSeq;
		}
		
		/**
		 * The when-list is built on the given list, the field's values list when processValue has
		 * a field.
		 */
		public Value(List values) {
			when = new AllTestList(values);
		}
		
		public Value(Value v) {
			copy = true;
			name = new LabelPart(v.name);
			index = new LabelPart(v.index);
			type = v.type;
			defaultValue = new LabelPart(v.defaultValue);
			format = new LabelPart(v.format);
			tableId = v.tableId;
			exludeTableIfBlank = v.exludeTableIfBlank;
			needsTranslation = v.needsTranslation;
			fieldSeq = v.fieldSeq;
			get = v.get;
			set = v.set;
			constant = v.constant;
			value = new LabelPart(v.value);
			position = new LabelPart(v.position);
			beanMethodName = new LabelPart(v.beanMethodName);
			isIncrement = v.isIncrement;
			when = (v.when == null ? v.when : new AllTestList(v.when));
		}
		
		public boolean isCopy() {
			return copy;
		}
		
		protected String getBeanMethodName(Map m) {
			return getString(beanMethodName, m, isIncrement);
		}
		
		/**
		 * Parses the name twice: once as given, and once as the bean method name. In the bean copy
		 * each literal part drops its spaces and capitalises each word, while name parts are left
		 * alone. For "patient ${kind} id" the literals become "Patient" and "Id". Repeated spaces
		 * are skipped.
		 */
		protected void setName(String s) {
			name = getLabelPart(s);
			beanMethodName = getLabelPart(s);
			for (LabelPart lp = beanMethodName; lp!=null; lp=lp.next) {
				if (!lp.isName) {
					StringBuffer sbuf = new StringBuffer("");
					int a = 0;
					int b = lp.value.indexOf(" ");
					while (b!=-1) {
						if (a < b) {
							sbuf.append(lp.value.substring(a,a+1).toUpperCase());
							sbuf.append(lp.value.substring(a+1,b));
						}
						a = b + 1;
						b = lp.value.indexOf(" ", a);
					}
					if (a < lp.value.length()) {
						sbuf.append(lp.value.substring(a,a+1).toUpperCase());
						sbuf.append(lp.value.substring(a+1,lp.value.length()));
					}
					lp.value = sbuf.toString();
				}
			}
		}
		
		protected void setIndex(String s) {
			index = MetaData.this.getLabelPart(s);
		}
		
		/**
		 * Only an exact match on "Increment" turns on isIncrement, unlike the tests, which compare
		 * types ignoring case. Once on, every template getter of this Value increments the names
		 * it resolves.
		 */
		protected void setType(String s) {
			if (s != null) {
				type = s;
				isIncrement = type.equals(TYPE_INCREMENT);
			}
		}
		
		protected void setDefault(String s) {
			defaultValue = MetaData.this.getLabelPart(s);
		}
		
		protected void setFormat(String s) {
			format = MetaData.this.getLabelPart(s);
		}
		
		/**
		 * A non-empty table id marks the value as needing translation. Null leaves both fields as
		 * they are.
		 */
		protected void setTableId(String s) {
			if (s != null) {
				tableId = s;
				needsTranslation = (tableId.length() != 0);
			}
		}
		
		public boolean needsTranslation() {
			return needsTranslation;
		}
		
		public String getDefault(Map m) {
			return getString(defaultValue, m, isIncrement);
		}
		
		public String getFormat(Map m) {
			return getString(format, m, isIncrement);
		}
		
		public String getIndex(Map m) {
			return getString(index, m, isIncrement);
		}
		
		public String getName(Map m) {
			return getString(name, m, isIncrement);
		}
		
		public String getTableId() {
			return tableId;
		}
		
		public String getType() {
			return type;
		}
		
		public AllTestList getWhen() {
			return when;
		}

		public boolean isExludeTableIfBlank() {
			return exludeTableIfBlank;
		}

		public void setExludeTableIfBlank(boolean exludeTableIfBlank) {
			this.exludeTableIfBlank = exludeTableIfBlank;
		}
	}
	
	/**
	 * The values of one query. Each value added is also put into the shared globalValues list,
	 * which for field queries is the field's values list.
	 */
	public class Select {
		private boolean copy = false;
		protected List values = new ArrayList();
		protected List globalValues; //shared value list every added value is also put in
		
		public Select(List values) {
			globalValues = values;
		}

		/**
		 * Copies the values deeply but keeps the original's globalValues list, and the copied
		 * values are not added to that list.
		 */
		public Select(Select s) {
			globalValues = s.globalValues;
			copy = true;
			Iterator it = s.values.iterator();
			while (it.hasNext()) {
				values.add(new Value((Value)it.next()));
			}
		}

		public boolean isCopy() {
			return copy;
		}

		public void addValue(Value v) {
			values.add(v);
			globalValues.add(v);
		}
		
		public List getValues() {
			return values;
		}
	}
	
	/**
	 * A select list plus where-conditions, optionally named; processQuery fills both from a query
	 * element.
	 */
	public class Query {
		private boolean copy = false;
		private String name = "";
		Select select;
		AllTestList where;
		
		public Query(List values) {
			// Select and where share the given list, so values selected here also become visible
			// to the where-tests.
			select = new Select(values);
			where = new AllTestList(values);
		}
		
		public Query(Query q) {
			copy = true;
			select = new Select(q.select);
			where = new AllTestList(q.where);
			name = q.name;
		}
		
		public String getName() {
			return name;
		}
		
		protected void setName(String s) {
			if (s != null) {name = s;}
		}
		
		public boolean isCopy() {
			return copy;
		}

		public Select getSelect() {
			return select;
		}
		
		public AllTestList getWhere() {
			return where;
		}
	}
	
	/**
	 * One SourceInfo per loaded transaction file. Extended files are added first, so the file
	 * named in the constructor ends up last.
	 */
	protected List sources = new ArrayList(); //SourceInfo
	/**
	 * Built on first request and not rebuilt afterwards.
	 */
	protected List sourcesInReverseOrder = null;
	/**
	 * The transaction being parsed; processDocument replaces it with a copy before filling, and
	 * load reads it afterwards to find the segments to load.
	 */
	protected SourceInfo currentSource = null;
	/**
	 * The segment loadSegments is filling; processSegment writes fields into it during the segment
	 * file's parse.
	 */
	protected SegmentInfo currentSegment = null;
	/**
	 * processDocument cannot throw checked exceptions, so a failure to load an extended file is
	 * kept here and thrown by the constructor once load returns.
	 */
	protected InstantiationException instantiationException = null;
	protected IOException ioException = null;
	protected CodeTableFactory codeTableFactory = null;
	protected String baseResourceName = "";
	/**
	 * Read during parsing by addToDocumentation; when false, labels and paragraphs are not
	 * recorded.
	 */
	protected boolean loadExtraInfo = false;
	
	/**
	 * loadExtraInfo is set before load because the parse reads it. The code table factory is
	 * stored only after load succeeds, so nothing during loading uses it.
	 */
	public MetaData(String source, CodeTableFactory ctf, boolean loadExtraInfo) throws InstantiationException {
		super();
		this.loadExtraInfo = loadExtraInfo;
		if ((source == null) || (source.length() == 0)) {
			throw new InstantiationException("No source specified");
		}
		baseResourceName = source;
		load(source);
		if (instantiationException != null) {
			throw instantiationException;
		}
		codeTableFactory = ctf;
	}
	
	public boolean hasSources() {
		if ((sources!=null) && (sources.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Turns one child element into a documentation paragraph, or a label, on d. Element names it
	 * does not know are ignored.
	 */
	private void addToDocumentation(Node n, Info d) {
		if (!loadExtraInfo) {
			return;
		}
		
		String name = n.getNodeName();
		if (name != null) {
			Paragraph p = null;
			if (name.equals("description")) {
				p = new DescriptionParagraph(getInternalValue(n));
			} else if (name.equals("definition")) {
				p = new DefinitionParagraph(getInternalValue(n));
			} else if (name.equals("example")) {
				p = new ExampleParagraph(getInternalValue(n));
			} else if (name.equals("heading")) {
				p = new HeadingParagraph(getInternalValue(n));
			} else if (name.equals("label")) {
				d.setLabel(getInternalValue(n));
			}
			if (p != null) {
				p.setExternalApplication(getAttributeValue(n, "externalApplication"));
				p.setTitle(getAttributeValue(n, "title"));
				d.addParagraph(p);
			}
		}
	}
	
	public List getSources() {
		return sources;
	}

	/**
	 * The last source, i.e. the one named in the constructor, which extended files precede. With
	 * no sources, ArrayList.get throws IndexOutOfBoundsException.
	 */
	public SourceInfo getSource() {
		return (SourceInfo)sources.get(sources.size()-1);
	}

	public SourceInfo getSource(int i) {
		return (SourceInfo)sources.get(i);
	}

	public List getSourcesInReverseOrder() {
		if (sourcesInReverseOrder == null) {
			sourcesInReverseOrder = new ArrayList(sources);
			Collections.reverse(sourcesInReverseOrder);
		}
		return sourcesInReverseOrder;
	}
	
	/**
	 * Handles a document whose first child is transaction or segment; any other root does nothing.
	 * A segment root is only expected while loadSegments has set currentSegment.
	 */
	protected Object processDocument(Document node) {
		Node n = node.getFirstChild();
		if (n != null) {
			//// root is transaction or segment
			String name = n.getNodeName();
			if (name.equals("transaction")) {
				// The parent file is loaded in full, including its segments, before this file's
				// content is read, so this file's elements overlay what the parent built.
				String metaExtends = getAttributeValue(n, "extends");
				if ((metaExtends != null) && (metaExtends.length()>0)) {
					try {
						load(translateName(baseResourceName, metaExtends));
					} catch (InstantiationException ie) {
						instantiationException = ie;
					}
				}
				
				//bring in the current source
				if (currentSource == null) {
					// Starting from a copy of the parent's final source lets this file replace or
					// add messages and segments while the parent's SourceInfo stays as it was.
					currentSource = new SourceInfo();
				} else {
					currentSource = new SourceInfo(currentSource);
				}
				sources.add(currentSource);
				
				NodeList l = n.getChildNodes();
				int icount = l.getLength();
				for (int i=0; i<icount; i++) {
					n = l.item(i);
					name = n.getNodeName();
					if (name != null) {
						if (name.equals("response") || name.equals("request")){
							processMessage(n);
						} else {
							addToDocumentation(n, currentSource);
						}
					}
				}
			} else if (name.equals("segment")) {
				processSegment(n);
			}
		}
		return null;
	}
	
	/**
	 * A request reuses the current source's request and only updates its type. A response is found
	 * by type and created only if absent, so a derived file amends the parent's messages instead
	 * of replacing them.
	 */
	private void processMessage(Node n) {
		boolean isRequest = n.getNodeName().equals("request");
		String type = getAttributeValue(n, "type");
		MessageInfo m;
		if (isRequest) {
			m = currentSource.getRequest();
			m.setType(type);
		} else {
			m = currentSource.getResponse(type);
			if (m == null) {
				m = new ResponseInfo(type);
				currentSource.addResponse((ResponseInfo)m);
			} 
		}
		
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if (name != null) {
				if (name.equals("grammar")) {
					String grammar = getInternalValue(n);
					m.addGrammar(grammar);
				} else if (name.equals("set") || name.equals("get")) {
					// Message-level values belong to no field, so processValue gives them seq "0".
					m.addValue(processValue(n, null));
				} else if (name.equals("segment")) {
					String src = getAttributeValue(n, "src");
					String id = getAttributeValue(n, "id");
					// An existing segment with this id, possibly copied from the parent, is
					// reused. setSrc then keeps its loaded fields if src is unchanged, or clears
					// them if src now points to a different file.
					SegmentInfo s = m.getSegment(id);
					if (s==null) {
						s = new SegmentInfo();
						s.setId(id);
						m.addSegment(s);
					}
					s.setSrc(src);
					/* segments are processed when load() 
					 * has finished processing the file*/
				} else if (name.equals("translator")) {
					m.setTranslator(getInternalValue(n));
				} else {
					addToDocumentation(n, m);
				}
			}
		}
	}
	
	/**
	 * Fields already present, for example copied from a parent, are updated in place. Attributes
	 * with null-ignoring setters keep their old value when absent, but required and optional are
	 * reset to false when their attribute is missing.
	 */
	private void processField(Node n, SegmentInfo s) {
		String seq = getAttributeValue(n, "seq");
		FieldInfo f = s.getField(seq);
		if (f == null) {
			f = new FieldInfo();
			f.setSeq(seq);
			s.addField(f);
		}
		f.setLength(getAttributeValue(n, "length"));
		f.setDataTypeName(getAttributeValue(n, "dataType"));
		f.setRequired(getAttributeValue(n, "required"));
		f.setOptional(getAttributeValue(n, "optional"));
		f.setStatus(getAttributeValue(n, "status"));
		
		f.setConditional(getAttributeValue(n, "conditional"));
		f.setItem(getAttributeValue(n, "item"));
		
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if (name != null) {
				if (name.equals("table")) {
					String t = getInternalValue(n);
					if ((t != null) && (t.length() > 0)) {
						f.addTable(new Table(t));
					}
				} else if (name.equals("value") || name.equals("set") || name.equals("get")) {
					// Loose value, set and get children go into the default query, and through its
					// Select also into the field's values list.
					Query q = f.getDefaultQuery();
					q.getSelect().addValue(processValue(n, f));
				} else if (name.equals("query")) {
					// The query is named inside processQuery before addQuery runs, because
					// addQuery reads the name to decide whether to index it.
					Query q = new Query(f.getValues());
					processQuery(n, f, q);
					f.addQuery(q);
				} else if (name.equals("warn-if")) {
					// Message and code are set from attributes, and the nested elements become the
					// tests that must all hold for the issue to be raised.
					IssueTestList is = new WarningIssue(f.getValues());
					is.setMessage(getAttributeValue(n, "message"));
					is.setCode(getAttributeValue(n, "code"));
					processTestList(n, f, is);
					f.addIssue(is);
				} else if (name.equals("error-if")) {
					IssueTestList is = new ErrorIssue(f.getValues());
					is.setMessage(getAttributeValue(n, "message"));
					is.setCode(getAttributeValue(n, "code"));
					processTestList(n, f, is);
					f.addIssue(is);
				} else {
					addToDocumentation(n, f);
				}
			}
		}
	}
	
	private void processQuery(Node n, FieldInfo f, Query q) {
		q.setName(getAttributeValue(n, "name"));
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if (name != null) {
				if (name.equals("select")) {
					processSelect(n, f, q.getSelect());
				} else if (name.equals("where")) {
					processTestList(n, f, q.getWhere());
				}
			}
		}
	}

	/**
	 * Builds a Value from attributes. With no field, seq is "0" and the when-list gets its own
	 * empty list. The element name fixes the flags: value is both get and set, get may be
	 * constant, and set may be constant and may carry when-conditions.
	 */
	private Value processValue(Node n, FieldInfo f) {
		String seq = null;
		Value v = null;
		
		if (f != null) {
			seq = f.getSeq();
			v = new Value(f.getValues());
		} else {
			seq = "0";
			v = new Value(new ArrayList(0));
		}
		
		String nodeName = n.getNodeName();
		String type = getAttributeValue(n, "type");
		v.setType(type);
		v.setName(getAttributeValue(n, "name"));
		v.setIndex(getAttributeValue(n, "index"));
		v.setDefault(getAttributeValue(n, "default"));
		v.setFormat(getAttributeValue(n, "format"));
		v.setTableId(getAttributeValue(n, "tableId"));
		String excludeTableIfBlank = getAttributeValue(n, "excludeTableIfBlank");
		// Only the text "true", in any case, turns the flag on.
		v.setExludeTableIfBlank(((excludeTableIfBlank!=null) && (excludeTableIfBlank.equalsIgnoreCase("true"))));
		v.setPosition(getAttributeValue(n, "position"));
		// setValue has to come before setCouldBeConstant below, which reads the parsed value.
		v.setValue(getAttributeValue(n, "value"));
		v.setFieldSeq(seq);
		if (nodeName.equals("value")) {
			v.setSet(true);
			v.setGet(true);
		} else if (nodeName.equals("get")) {
			v.setGet(true);
			//allow for constant
			v.setCouldBeConstant();
		} else if (nodeName.equals("set")) {
			v.setSet(true);
			//allow for constant
			v.setCouldBeConstant();
			//allow for when
			readWhen(n, f, v);
		}
		
		return v;
	}
	
	/**
	 * Reads only the first when child. A throwaway FieldInfo stands in when there is no field, so
	 * processTestList still gets a values list to build tests on.
	 */
	private void readWhen(Node n, FieldInfo f, Value v) {
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if ((name != null) && name.equals("when")) {
				processTestList(n, (f != null ? f : new FieldInfo()), v.getWhen());
				break;
			}
		}
	}
	
	/**
	 * Only value and get children are taken; other elements in a select are ignored.
	 */
	private void processSelect(Node n, FieldInfo f, Select select) {
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if ((name != null) && (name.equals("value") || name.equals("get"))) {
				select.addValue(processValue(n, f));
			}
		}
	}
	
	/**
	 * Fills currentSegment from a segment file, but only when the root has no id or its id equals
	 * the segment being loaded. Other roots are skipped, so currentSegment must be set before the
	 * parse starts.
	 */
	private void processSegment(Node n) {
		String id = getAttributeValue(n, "id");
		if ((id == null) || (id.equals(currentSegment.getId()))) {
			//no id, or the id of the segment currently being loaded
		} else {
			return;
		}
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if (name != null) {
				if (name.equals("field")) {
					processField(n, currentSegment);
				} else {
					addToDocumentation(n, currentSegment);
				}
			}
		}
	}
	
	/**
	 * Maps each child element to a test and adds it to tl in document order. all, where and and
	 * make AllTestList; none and not make NoneTestList; some, any, one and or make SomeTestList. A
	 * "not-" prefix negates a leaf test. Composites recurse, leaves read name and value, and
	 * unknown elements are ignored. f must not be null.
	 */
	private void processTestList(Node n, FieldInfo f, TestList tl) {
		NodeList l = n.getChildNodes();
		int icount = l.getLength();
		for (int i=0; i<icount; i++) {
			n = l.item(i);
			String name = n.getNodeName();
			if (name != null) {
				Test t = null;
				if (name.equals("all") || name.equals("where") || name.equals("and")) {
					t = new AllTestList(f.getValues());
				} else if (name.equals("none") || name.equals("not")) {
					t = new NoneTestList(f.getValues());
				} else if (name.equals("some") || name.equals("any") || name.equals("one") || name.equals("or")) {
					t = new SomeTestList(f.getValues());
				} else if (name.equals("equal") || name.equals("not-equal") || name.equals("equals") || name.equals("not-equals")) {
					// For example, not-equal with name x and value A becomes an EqualTest with not
					// set, passing when entry x differs from A ignoring case.
					t = new EqualTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("contains") || name.equals("not-contains")) {
					t = new ContainsTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("empty") || name.equals("not-empty")) {
					t = new EmptyTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("null") || name.equals("not-null")) {
					t = new NullTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("valid") || name.equals("not-valid")) {
					t = new ValidTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("less") || name.equals("not-less")) {
					t = new LessTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("greater") || name.equals("not-greater")) {
					t = new GreaterTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("less-or-equal") || name.equals("not-less-or-equal")) {
					t = new LessOrEqualTest(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("greater-or-equal") || name.equals("not-greater-or-equal")) {
					t = new GreaterOrEqual(f.getValues(), name.startsWith("not-"));
				} else if (name.equals("instance") || name.equals("not-instance")) {
					InstanceTest t_i = new InstanceTest(f.getValues(), name.startsWith("not-"));
					t_i.setPosition(getAttributeValue(n, "position"));
					t = t_i;
				}
				if (t != null) {
					tl.addTest(t);
					if (t instanceof TestList) {
						processTestList(n, f, (TestList)t);
					} else {
						t.setName(getAttributeValue(n, "name"));
						t.setTestValue(getAttributeValue(n, "value"));
					}
				}
			}
		}
	}
	
	/**
	 * Resolves the name with Class.getResource: a leading / starts at the classpath root, and
	 * other names are relative to this class's package. Read and parse errors are wrapped in
	 * InstantiationException with the original cause kept.
	 */
	private void load(String resourceName) throws InstantiationException {
		try {
			URL url = getClass().getResource(resourceName);
			if (url == null) {
				throw new InstantiationException("Unable to find '" + resourceName + "'");
			}
			parse(url);
		} catch (IOException ioe) {
			InstantiationException ie = new InstantiationException("Unable to read Meta XML resource '" + resourceName + "'");
			ie.initCause(ioe);
			throw ie;
		} catch (XMLParseException xpe) {
			InstantiationException ie = new InstantiationException("Unable to read Meta XML resource '" + resourceName + "'");
			ie.initCause(xpe);
			throw ie;
		}
		// Segments are loaded only after the whole file, including any extends chain, has been
		// parsed, so the final src of each segment is known. This expects the parse to have set
		// currentSource, which only a transaction root does.
		loadSegments(currentSource.getRequest(), resourceName);
		Iterator it = currentSource.getResponses();
		while (it.hasNext()) {
			loadSegments((MessageInfo)it.next(), resourceName);
		}
	}

	/* 
	 * segments can't be processed immediately after processing the message 
	 * - we must wait until the extended file is loaded */
	
	private static HashMap segmentCache = new HashMap();
	
	/**
	 * Walks the message's segments in first-added order and skips those with no src or already
	 * loaded. A segment found in the static cache, which all instances share, is put into the
	 * message as the same object. Otherwise its file is parsed into it through currentSegment. A
	 * resource that cannot be found is skipped silently but still marked as loaded.
	 */
	private void loadSegments(MessageInfo m, String resourceName) throws InstantiationException {
		Iterator it = m.getSegmentIds();
		while (it.hasNext()) {
			String id = (String)it.next(); 
			currentSegment = m.getSegment(id);
			if ((currentSegment != null) && (!currentSegment.getSrc().equals("")) && 
					 !currentSegment.loaded) {
				String s = translateName(resourceName, currentSegment.getSrc());
				SegmentInfo segmentInfoCached = (SegmentInfo)segmentCache.get(s); 
				if (segmentInfoCached != null) {
					//we really should do a deep copy of the segment (!) if the segment isn't
					//simple.	
					m.addSegment(segmentInfoCached);
					continue;
				}
				
				URL resource = getClass().getResource(s);
				if (resource != null) {
					try {
						parse(resource);
					} catch (IOException ioe) {
						InstantiationException ie = new InstantiationException("Unable to read Segment XML resource '" + resource + "'");
						ie.initCause(ioe);
						throw ie;
					} catch (XMLParseException xpe) {
						InstantiationException ie = new InstantiationException("Unable to read Segment XML resource '" + resource + "'");
						ie.initCause(xpe);
						throw ie;
					}
				}
				// Marking the segment loaded keeps later loadSegments calls, for example from a
				// derived file, from parsing it again while its src stays the same.
				currentSegment.loaded = true;
				// Clears the copy flag set by Info's copy constructor, so isCopy reports false for
				// a segment parsed here.
				currentSegment.copy = false;
				segmentCache.put(currentSegment.getSrc(), currentSegment);
			}
		}
	}

	/**
	 * A name starting with / is used as is. Any other name gets resourceName's directory,
	 * including the trailing slash. "PID.xml" next to "/meta/adt/A01.xml" becomes
	 * "/meta/adt/PID.xml", and next to "A01.xml" it stays "PID.xml".
	 */
	private String translateName(String resourceName, String cs) {
		// if no path separator, then prepend resourceName's path
		String translatedName = cs;
		if (!cs.startsWith("/")) {
			int i = resourceName.lastIndexOf("/"); //separator always /
			if (i == -1) {
				i = 0;
			} else {
				i = i + 1;
			}
			translatedName = resourceName.substring(0,i)+cs;
		}
		return translatedName;
	}
}
