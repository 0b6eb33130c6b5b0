package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;

/**
 * Copies guarantor (GT1) fields from a message into a NextOfKinDataBean.
 */
public class FinancialTranslator extends MessageTranslator {
    /**
     * Walks the segments of one group, starting at the given segment, and fills nk from each GT1
     * segment it finds. The walker is advanced in step with the segments it consumes. Errors from
     * the grammar surface as Grammar.ValidateException.
     */
    public Segment walk_3(Segment segment, Grammar.Walker walker, NextOfKinDataBean nk, String parent_level) throws Grammar.ValidateException {
        Segment tempSegment;
        Grammar.Walker tempWalker;
        Map values;
        MetaData.Value method;
        String val;
        boolean firstTime;
        int firstRow;
        String segmentId;
        // The starting row is captured before any walking so later rows can be required to be
        // strictly greater than it.
        firstRow = walker.getRow();
        firstTime = true;
        tempSegment=segment;
        tempWalker=walker;
        // The first pass always runs, because && binds tighter than ||. After that the loop keeps
        // going only while the peeked position is still a descendent of parent_level and lies on a
        // row after firstRow. This keeps the walk from leaving the group or going back over
        // earlier rows. It also stops when there are no more segments.
        while ((tempSegment!=null)&&(firstTime||tempWalker.isDescendent(parent_level)&&(firstRow < tempWalker.getRow()))) {
            firstTime = false;
            segment=tempSegment;
            // Both names refer to the same walker object only on the first pass, where the walker
            // already sits on the starting segment. On every later pass the segment was only
            // peeked, so it is consumed here before it is read.
            if (walker != tempWalker)
                walker.next(segment.getId());
            segmentId = segment.getId();
            // Only GT1 segments fill the bean. Other segments inside the group are still walked
            // over but nothing is copied from them. If several GT1 segments appear in the group, a
            // later one overwrites any field an earlier one set.
            if (segmentId.equals("GT1") ) {
                // The parameter map is read once per segment and reused for every field lookup
                // below.
                values = segment.getParameters();
                method = segment.getParameterValueByMethodName("AddressCity");
                if (method != null) {
                    // The key is resolved against this segment's own parameter map. A field with
                    // no metadata or no value leaves the bean's current value unchanged rather
                    // than clearing it.
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        // Only fields whose metadata asks for translation are mapped to internal
                        // codes. All other values are stored exactly as received.
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCity(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressCountry");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCountry(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressCounty");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressCounty(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressState");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressState(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressStreet1");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressStreet1(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressStreet2");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressStreet2(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressZip");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressZip(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Email");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setEmail(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameFirst");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameFirst(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameLast");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameLast(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameMiddle");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameMiddle(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NameSuffix");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNameSuffix(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Phone");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setPhone(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("SegmentSetId");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setSegmentSetId(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("SocialSecurityNumber");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setSocialSecurityNumber(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("AddressType");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setAddressType(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Relationship");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setRelationship(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("NextOfKinId");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setNextOfKinId(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("Fax");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setFax(val);
                    }
                }//if
                method = segment.getParameterValueByMethodName("OrganizationName");
                if (method != null) {
                    val = (String) values.get(method.getName(values));
                    if (val!=null) {
                        if (method.needsTranslation())
                            val = translateToInternal(method, val);
                        nk.setOrganizationName(val);
                    }
                }//if
            }//if
            // The next segment is peeked rather than consumed, so the walker does not move until
            // the loop condition has accepted that segment. A segment that fails the check stays
            // unconsumed for the caller.
            tempSegment = segment.getNextSegment();
            if (tempSegment!=null)
                tempWalker = walker.peak(tempSegment.getId());
            else
                tempWalker = null;
        }//while
        // Returns the last segment this group consumed, not the one after it. The caller resumes
        // from that segment's next segment.
        return segment;
    }
}
