package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.ObservationRequestDataBean;

/**
 * The walk below fills an ObservationRequestDataBean from a run of segments. It relies on
 * translateToInternal from MessageTranslator for any value its metadata marks as needing
 * translation.
 */
public class ObservationTranslator extends MessageTranslator {

    // Walks the segments of an observation request: values found on ZLR, ORC and OBR segments are
    // copied into the bean (a later segment overwrites what an earlier one set), and each OBX
    // segment is handed to walk_3_4 with a new observation result.
    public Segment walk_3(Segment segment, Grammar.Walker walker, ObservationRequestDataBean bean, String parent_level) throws Grammar.ValidateException {
        // Captured once before the loop. Every later peek is compared against this row, so only
        // positions on a later row can continue the walk.
        int first_row = walker.getRow();
        Segment peakSegment = segment;
        Grammar.Walker peakWalker = walker;
        // Lets the starting segment through regardless of the descendant and row tests, which only
        // apply to segments reached by peeking.
        boolean first = true;
        // The first pass always runs, whatever the walker reports, because the walker already
        // stands on the starting segment when this method is called. Every later pass needs two
        // things from the peeked position: it must be a descendant of parent_level, and its row
        // must be greater than first_row. A peek that leaves the parent level, or lands on a row
        // equal to or before the starting one, ends this group. That segment is then left unread
        // for the caller. The null test on peakSegment must stay first in the condition. When the
        // message runs out, peakWalker is set to null, and the short-circuit is what keeps
        // isDescendent from being called on it.
        while (peakSegment != null && (first || (peakWalker.isDescendent(parent_level) && first_row < peakWalker.getRow()))) {
            first = false;
            segment = peakSegment;
            // On the first pass walker and peakWalker are the same reference, so the walker is not
            // moved past the segment it already stands on. On later passes peakWalker is whatever
            // peak returned for this segment's id. Only when that differs by reference from walker
            // is the real walker advanced with next. This means the walker is moved only on a pass
            // the loop condition has already accepted. A segment that fails the condition is never
            // stepped onto here.
            if (walker != peakWalker) walker.next(segment.getId());

            // Read once, so the id checks below keep referring to the segment this pass started
            // with. This holds even after the OBX branch replaces segment with the one walk_3_4
            // returns.
            String segmentId = segment.getId();
            // ZLR, ORC and OBR fill the same set of bean fields with identical code. A field added
            // to one block has to be added to the other two as well, or it will be read from only
            // some segment types. Segments are handled in message order. A field therefore ends up
            // holding the value from whichever of these segments last carried it, not from a fixed
            // preferred segment type.
            if (segmentId.equals("ZLR")) {
                // The parameter map is fetched once and reused for every field of this segment.
                // Keys are not fixed strings: each is produced by the metadata entry through
                // getName(map).
                Map map = segment.getParameters();

                // A null mValue means this segment's metadata maps no parameter to the named bean
                // field, and that field is skipped without touching the bean. The same lookup,
                // null checks, optional translation and setter call repeat for every field below,
                // in all three segment blocks.
                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    // Only a missing entry is skipped, and the bean then keeps whatever an earlier
                    // segment wrote. Any non-null value replaces the current one, whatever its
                    // content. The cast throws ClassCastException if the raw map holds something
                    // other than a String under that name.
                    if (value != null) {
                        // Translation to the internal form happens before the setter, and only for
                        // values the metadata marks as needing it. All other values are stored
                        // exactly as read from the segment.
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // Plain if rather than else-if. A segment has a single id, so at most one of the ZLR,
            // ORC, OBR and OBX branches runs on any pass.
            if (segmentId.equals("ORC")) {

                Map map = segment.getParameters();

                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // OBR is handled like ZLR and ORC: it only fills bean fields and starts no nested
            // walk. Only OBX hands off to walk_3_4.
            if (segmentId.equals("OBR")) {

                Map map = segment.getParameters();

                MetaData.Value mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdLocal(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdRemote(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCity(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCountry(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressCounty(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressState");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressState(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet1(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressStreet2(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityAddressZip(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityEmail");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityEmail(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityFax");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityFax(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityHealthDistrict(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityName");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityName(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhone");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhone(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityPhysicalAddress(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setFacilityIdImmTrac(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameFirst");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameFirst(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameLast");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameLast(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameMiddle");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameMiddle(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianNameSuffix");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianNameSuffix(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("GuardianRelationship");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setGuardianRelationship(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleDrawDate");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleDrawDate(value);
                    }
                }
                mValue = segment.getParameterValueByMethodName("SampleType");
                if (mValue != null) {
                    String value = (String)map.get(mValue.getName(map));
                    if (value != null) {
                        if (mValue.needsTranslation()) value = translateToInternal(mValue, value);
                        bean.setSampleType(value);
                    }
                }

            }
            // Every OBX gets a fresh result from addObservationResult, so two OBX segments yield
            // two results rather than one that is overwritten. The walker's current repeat level
            // is passed down as the boundary for walk_3_4, not parent_level. The segment walk_3_4
            // returns replaces segment. The next peek therefore starts from that returned segment
            // rather than from the OBX, and nothing walk_3_4 went through before it is revisited
            // by this loop.
            if (segmentId.equals("OBX")) segment = walk_3_4(segment, walker, bean.addObservationResult(), walker.getRepeatLevel());
            // The next segment is looked at before the walker moves. peak is used to obtain the
            // position the loop condition tests. walker.next is called only at the top of the
            // following pass, after the condition has accepted that position.
            peakSegment = segment.getNextSegment();
            if (peakSegment != null) {
                peakWalker = walker.peak(peakSegment.getId());
            } else {
                // Cleared along with peakSegment when the message has no further segment. The loop
                // then exits on the peakSegment test without reading it.
                peakWalker = null;
            }
        }
        // Returns the last segment this loop handled, not the first one outside the group. When
        // the message ends inside the group, this is the final segment of the message.
        return segment;
    }

}
