/*
 * Holds an HL7 message as an ordered, linked chain of segments, plus separate header and footer
 * lists, the separator characters used to encode it and the raw text read so far. A reader feeds
 * characters through append, which builds the current line, and calls finishedReadingSegment to
 * move that line into the full text. Segments are numbered from 1 as they are added. Lookups past
 * the end return null, because the lists are NulledArrayLists.
 */
package org.rensatia.hl7.core;

import java.util.Iterator;
import java.util.List;

public class Message {
  /**
   * The two-character value "" that HL7 uses to mark an explicit null.
   */
  public static final String NULL = "\"\"";
  protected static final int FIELD_SEPARATOR = 0;
  protected static final int COMPONENT_SEPARATOR = 1;
  protected static final int REPETITION_SEPARATOR = 2;
  protected static final int ESCAPE_SEPARATOR = 3;
  protected static final int SUBCOMPONENT_SEPARATOR = 4;
  protected static final int SEGMENT_SEPARATOR = 5;
  protected static final int SEPARATORS_COUNT = 6;

  
  /**
   * Indexed by the separator constants above, and setSeparators overwrites it in that order.
   */
  private char separators[] = {'|', '^', '~', '\\', '&', '\n'};
  private List segments =  new NulledArrayList(); 
  private List headerSegments = new NulledArrayList(); 
  private List footerSegments = new NulledArrayList(); 
  private StringBuffer textLine = new StringBuffer();
  private StringBuffer text = new StringBuffer();
  
  protected String append(String s) {
    textLine.append(s);
    return s;
  }
  
  protected void finishedReadingSegment() {
    text.append(textLine);
    textLine.setLength(0);
  }

  protected String getLastLineRead() {
    return textLine.toString();
  }
  
  /**
   * Values of zero and below, such as an end-of-stream -1, are not appended. The argument is
   * returned so that a read call can be wrapped in it.
   */
  protected int append(int i) {
    if (i > 0) {
      textLine.append((char) i);
    }
    return i;
  }
  
  protected StringBuffer getText() {
    return text;
  }
  
  public String getOriginalText() {
    return text.toString();
  }

  public String getHeaderEncode1() {
    return "" + separators[FIELD_SEPARATOR];
  }

  /**
   * Gives the four encoding characters in MSH order, which is ^~\& with the default separators.
   */
  public String getHeaderEncode2() {
    return "" + separators[COMPONENT_SEPARATOR] + separators[REPETITION_SEPARATOR]
        + separators[ESCAPE_SEPARATOR] + separators[SUBCOMPONENT_SEPARATOR];
  }


  public Message() {
  }

  public void addHeader(Segment s) {
    headerSegments.add(s);
  }
  
  public List getHeaders() {
    return headerSegments;
  }

  public List getFooters() {
    return footerSegments;
  }

  public void addFooter(Segment s) {
    footerSegments.add(s);
  }
   
  /**
   * Starts a new message that shares the same separator array and carries over the unfinished
   * line, but has no segments and no finished text.
   */
  protected Message(Message message) {
    this.separators = message.separators;
    this.textLine = new StringBuffer(message.getLastLineRead().toString());
  }

  public boolean hasSegments() {
    return (segments.size() > 0);
  }

  /**
   * Links the previous last segment to the new one and numbers it from 1, so the first segment
   * added gets position 1.
   */
  public void add(Segment s) {
    if (s == null) {
      throw new NullPointerException("Null HL7Segment can not be added");
    }
    if (segments.size() > 0) {
        Segment p = (Segment) segments.get(segments.size() - 1);
        p.setNextSegment(s);
    }
    segments.add(s);
    s.setPosition(segments.size());
  }

  public Segment get() {
    return get(1);
  }

  /**
   * Takes a 1-based index: get(1) is the first segment, and an index past the end gives null.
   */
  public Segment get(int i) {
    i--;
    return (Segment) segments.get(i);
  }
  
  public Segment getFirstSegment() {
    return (Segment) segments.get(0);
  }

  public Segment getFirstSegment(String segmentType) {
    Iterator it = segments.iterator();
    Segment s = null;
    while (it.hasNext()) {
      s = (Segment) it.next();
      if (s.getId().equals(segmentType)) return s;
    }
    return null;
  }
  protected void setSeparators(char[] c) {
    for (int i = 0; (i < c.length) && (i < separators.length); i++) {
      separators[i] = c[i];
    }
  }

  protected char[] getSeparators() {
    return separators;
  }
  
  protected char getSeparator(int i) {
    if ((i >= 0) && (i < separators.length)) {
      return separators[i];
    }
    throw new IllegalArgumentException("Seperator index is out of range.");
  }

  /**
   * The escape character is never reported as a separator.
   */
  protected boolean isSeparator(char c) {
    boolean s = false;
    for (int i=0; (!s) && (i<separators.length); i++) {
      if ((separators[i] == c) && (i != ESCAPE_SEPARATOR)) {
        s = true;
      }
    }
    return s;
  }
  
  public int getCount() {
    return segments.size();
  }
  
}
