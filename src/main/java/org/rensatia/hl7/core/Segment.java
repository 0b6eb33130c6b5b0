/*
 * Holds one segment: its id, a list of fields addressed by 1-based index, a link to the following
 * segment, and named string parameters with matching MetaData.Value lookups. isHeader (MSH, FHS,
 * BHS) and isFooter (FTS, BTS) let the parser route segments. Indexed setters convert the 1-based
 * field number to a 0-based list index, and addFieldInstance creates the field when none is stored
 * at that position. The field list and the value maps are transient and come back empty after
 * deserialization.
 */
package org.rensatia.hl7.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.rensatia.hl7.core.util.DateTime;

public class Segment implements Serializable{
    public static final String FHS_HEADER = "FHS";
    public static final String BHS_HEADER = "BHS";
    public static final String MSH_HEADER = "MSH";
    public static final String FTS_FOOTER = "FTS";
    public static final String BTS_FOOTER = "BTS";
    public final boolean isHeader () {
        return id.equals(FHS_HEADER)|| id.equals(BHS_HEADER)||id.equals(MSH_HEADER);
    }
    public final boolean isFooter () {
        return id.equals(FTS_FOOTER)|| id.equals(BTS_FOOTER);
    }
    /**
     * Length of an id such as "MSH"; gotoNextMSH peeks this many characters.
     */
    static final int ID_LENGTH = 3;
    protected transient List fields = new NulledArrayList();
    /**
     * Singly linked chain walked by the getNextSegment variants.
     */
    protected Segment nextSegment = null;
    protected String id = "";
    protected int position = 0;
    private Map parameters = new HashMap();
    /**
     * For each name, a list of maps appended by addQueryValues.
     */
    private Map queryValues = new HashMap();
    private transient Map values = new HashMap();
    private transient Map methodValues = new HashMap();

    /**
     * defaultReadObject does not restore transient fields, so they are recreated empty here. A
     * deserialized segment therefore keeps its id, parameters and query values but has no fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        fields = new NulledArrayList();
        values = new HashMap();
        methodValues = new HashMap();
    }

    public final List getQueryValues(String name) {
        // Returns null for a name that was never added.
        return (List) queryValues.get(name);
    }

    protected final void addQueryValues(String name, Map  map) {
        List l = (List) queryValues.get(name);
        if (l == null) {
            l = new ArrayList();
            queryValues.put(name, l);
        }
        l.add(map);
    }

    public final String getParameter(String key) {
        String s = (String) parameters.get(key);
        // A missing key reads as the empty string, never null.
        if (s==null) {
            s = "";
        }
        return s;
    }

    public final Iterator getParamterNames() {
        // sort them.
        return new TreeSet(parameters.keySet()).iterator();
    }
    public final MetaData.Value getParameterValue (String name) {
        return ((MetaData.Value) values.get(name));
    }

    public final MetaData.Value getParameterValueByMethodName (String methodName) {
        return ((MetaData.Value) methodValues.get(methodName));
    }
    /**
     * Indexes the value twice, under its name and under the bean method name derived from this
     * segment's parameters, so that both getters find it.
     */
    protected final void setParameterValue (String name, MetaData.Value value) {
        values.put(name, value);
        methodValues.put(value.getBeanMethodName(parameters), value);
    }

    public final Map getParameters(){
        return parameters;
    }
    protected final void setParameters(Map params){
        parameters = params;
    }

    public final void setParameter(String key, String value) {
        parameters.put(key,value);
    }
    public Segment (String id) {
        this.id = id;
    }
    public Segment (String id, Map params) {
        this.id = id;
        parameters = params;
    }
    public final void addField(Field f) {
        if (f == null){ throw new NullPointerException("Null HL7Field can not be added");}
        fields.add(f);
    }

    /**
     * Stores the date-time formatted with the "YMDHTS" pattern.
     */
    public final void addField(int fieldIndex, DateTime dt) {
        addField(fieldIndex,dt.toString("YMDHTS"));
    }

    public final void addField(int fieldIndex, Field f) {
        if (f == null){ throw new NullPointerException("Null HL7Field can not be added");}
        // Converts the 1-based number to a list index: addField(3, f) writes list index 2.
        fieldIndex--;
        fields.set(fieldIndex,f);
    }
    public final void addField(int fieldIndex, int value) {
        addField(fieldIndex, new Field(""+value));
    }

    public final void addField(int fieldIndex, String s) {
        addField(fieldIndex, new Field(s));
    }

    /**
     * Builds one instance whose components are numbered from 1. Null or empty strings are skipped
     * but keep their position, so {"A", "", "C"} puts A at component 1 and C at component 3.
     */
    public final void addField(int fieldIndex, String [] strings) {
        FieldInstance fi = new FieldInstance();
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] != null && !strings[i].equals("")) {
                fi.add(i + 1, new FieldValue(strings[i]));
            }
        }
        Field f = new Field();
        f.add(fi);
        addField(fieldIndex, f);
    }

    public final void addFieldInstance(int fieldIndex,int instanceIndex, String s) {
        FieldInstance fi = new FieldInstance(s);
        // The field is looked up 1-based; when none is stored there, a new Field is stored first,
        // and then the instance is added at instanceIndex.
        Field f = (Field) fields.get(fieldIndex-1);
        if (f==null) {
            f = new Field();
            fieldIndex--;
            fields.set(fieldIndex,f);
        }
        f.add(instanceIndex,fi);
    }

    /**
     * Unlike addField(int, String[]), this adds every string, including null or empty ones.
     */
    public final void addFieldInstance(int fieldIndex,int instanceIndex, String [] strings) {
        FieldInstance fi = new FieldInstance();
        for (int i = 0; i< strings.length; i++) {
            fi.add(i + 1, new FieldValue(strings[i]));
        }
        Field f = (Field) fields.get(fieldIndex-1);
        if (f==null) {
            f = new Field();
            fieldIndex--;
            fields.set(fieldIndex,f);
        }
        f.add(instanceIndex,fi);
    }

    public final void addFieldInstance(int fieldIndex, String s) {
        FieldInstance fi = new FieldInstance(s);
        Field f = (Field) fields.get(fieldIndex-1);
        if (f==null) {
            f = new Field();
            fieldIndex--;
            fields.set(fieldIndex,f);
        }
        f.add(fi);
    }

    public final void addFieldInstance(int fieldIndex,String [] strings) {
        FieldInstance fi = new FieldInstance();
        for (int i = 0; i< strings.length; i++) {
            fi.add(new FieldValue(strings[i]));
        }
        Field f = (Field) fields.get(fieldIndex-1);
        if (f==null) {
            f = new Field();
            fieldIndex--;
            fields.set(fieldIndex,f);
        }
        f.add(fi);
    }
    /**
     * Comparing with a String compares the id, so seg.equals("PID") is true for a PID segment; any
     * other argument falls back to Object identity.
     */
    public boolean equals (Object o) {
        boolean isEqual = false;
        if (o instanceof String) {
            isEqual = id.equals(o);
        } else {
            isEqual = super.equals(o);
        }
        return isEqual;
    }

    public final Field getField() {
        return getField(1);
    }

    public final Field getField(int fieldIndex) {
        fieldIndex--;
        return (Field) fields.get(fieldIndex);
    }

    public final String getValue(int fieldIndex) {
        fieldIndex--;
        Field f = (Field) fields.get(fieldIndex);
        // A missing field reads as "".
        return f != null? f.getValue() : "";
    }




    /**
     * Reads component valueIndex from the first repetition of the field, or "" when the field or
     * that repetition is absent. For example, getFieldValue(9, 2) on an MSH gives the second
     * component of field 9.
     */
    public final String getFieldValue(int fieldIndex, int valueIndex) {
        String s = "";
        fieldIndex--;
        Field f = (Field) fields.get(fieldIndex);
        if (f != null) {
            FieldInstance fi = f.getFieldInstance(1);
            if (fi!=null) {
                s = fi.getValue(valueIndex);
            }
        }
        return s;
    }

    public final Segment getNextSegment() {
        return nextSegment;
    }
    /**
     * Walks forward from the next segment, not this one, to the first with a matching id, or
     * returns null.
     */
    public final Segment getNextSegment(String id) {
        Segment segment = this.nextSegment;
        while (segment != null && !segment.id.equals(id)) {
            segment = segment.nextSegment;
        }
        return segment;

    }
    /**
     * Returns the next segment only if its id matches; it never skips ahead.
     */
    public final Segment getNextSegmentIf (String id) {
        Segment segment = this.nextSegment;

        if (segment != null && segment.id.equals(id)) {
        } else {
            segment = null;
        }
        return segment;
    }
    /**
     * Returns the next segment unless its id matches.
     */
    public final Segment getNextSegmentIfNot (String id) {
        Segment segment = this.nextSegment;

        if (segment != null && segment.id.equals(id)) {
            segment = null;
        }
        return segment;
    }
    public final String getId() {
        return id;
    }

    protected final void setNextSegment (Segment segment) {
        nextSegment = segment;
    }

    public String toString () {
        return id;
    }
    public final int getFieldCount () {
        return fields.size();
    }

    public final int getPosition() {
        return position;
    }

    protected final void setPosition(int position) {
        this.position = position;
    }

    public final Iterator getFields () {
        return fields.iterator();
    }
}
