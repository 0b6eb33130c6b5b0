package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.ObservationRequestDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationResultDataBean;

/**
 * Writes one observation-request group into an outgoing Message: ORC, OBR and ZLR segments filled
 * from an ObservationRequestDataBean, followed by OBX results, each built from an
 * ObservationResultDataBean. The grammar walker sets which segments are offered and in what order.
 * The bean only supplies values.
 */
public class ObservationTranslator extends MessageTranslator
{

    /**
     * Walks the segments the grammar offers at parentLevel until none remain, then moves the
     * walker to the end of that loop. The caller's walker is advanced in place. Grammar problems
     * surface as Grammar.ValidateException.
     */
    public void dig_2(Message message, Grammar.Walker walker, ObservationRequestDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException
    {

        // Stays true until something is written in this pass: an ORC, OBR or ZLR, or at least one
        // OBX. It is passed only to the three-argument getNextDownTheLine, which is used for
        // segments skipped here. Clearing it too late or too early changes which segment that call
        // returns next.
        boolean mayLoop = true;
        // A null here means the loop offers nothing, so the while body never runs and only
        // advanceToEndOfLoop is done.
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        // Every branch below assigns nextSegmentId before its continue. A branch that forgot to do
        // so would re-handle the same segment forever.
        while (nextSegmentId != null)
        {
            String segmentId = nextSegmentId;
            // These three segments are written whenever the grammar offers them, even if every
            // bean field is null. In that case each mapped field still gets a value, because of
            // the null substitution below.
            if (segmentId.equals("OBR") || segmentId.equals("ORC") || segmentId.equals("ZLR"))
            {
                Segment segment = new Segment(segmentId);
                // The segment joins the message before any field is set. Field filling below only
                // changes this same object, so the message order follows the walker order, not the
                // order fields are finished.
                message.add(segment);
                // The walker moves past this segment before the next id is looked up. Swapping
                // these two calls would return this segment's own id again.
                walker.next(segmentId);
                mayLoop = false;
                // Already computed here, so the shared continue at the end of this branch needs no
                // further walker call. The field filling below does not touch the walker.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                if (segmentId.equals("ORC"))
                {
                    // Field rules come from the metadata for ORC, not from the bean. A bean field
                    // with no entry in this segment's value map is silently not written.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ORC");
                    // A fresh copy, so the puts below do not change the global map while this
                    // segment is being built. Values only return to it through mergeGlobalsBack
                    // after the fields are set.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // The value map is resolved against params, which holds only the globals at
                    // this point. Changing a global before this call can change which values are
                    // found.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    // Each lookup follows the same four steps: skip if unmapped, replace null,
                    // translate if needed, store under the resolved name. A new bean field needs
                    // all four, in this order.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        // A null bean value becomes the two-character literal "" (two double
                        // quotes), not an empty string. In HL7 v2 that literal marks a field as
                        // explicitly null, so missing data clears the field instead of leaving it
                        // out.
                        if (value == null) value = "\"\"";
                        // Translation runs after the null substitution. For a null bean value,
                        // translateToExternal therefore receives the "" literal, and its table
                        // must allow for that or pass it through.
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        // The key comes from getName(params), not from the bean field name. It is
                        // resolved against params as filled so far, globals plus earlier puts in
                        // this block, so moving a block can change the key it resolves to.
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Guardian values are copied from the request bean into this segment the same
                    // way as the facility values. Nothing here checks that a guardian is present
                    // before the fields are filled.
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // The draw date is passed through as the bean's string. No date parsing or
                    // formatting happens here, so any format change must come from the bean or
                    // from translateToExternal.
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Runs only after every put, so setFieldValues sees the complete params map
                    // for this segment. Placing it inside the chain would drop every value put
                    // after it.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // Any globals that setFieldValues or the puts changed reach the shared map
                    // only here. The next segment's params copy is taken after this, so ORC values
                    // can be seen by a ZLR or OBR written later in the same pass.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                else if (segmentId.equals("ZLR"))
                {
                    // Uses exactly the same bean fields and the same per-field steps as the ORC
                    // block. Only the ZLR metadata decides which of them land in the segment, so a
                    // field added to one block is missing from the other two unless added there
                    // too.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ZLR");
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    // As in the ORC block, an unmapped name means the bean value is ignored for
                    // ZLR.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // Built from a new copy of the globals, which already includes whatever the
                    // ORC merge put back if an ORC came first.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                else if (segmentId.equals("OBR"))
                {
                    // A third copy of the same field chain, this time driven by the OBR metadata.
                    // Keep the three blocks in step when bean fields change.
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("OBR");
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    // Unmapped names are skipped here too. The OBR metadata alone selects which
                    // request fields appear.
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityName");
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameFirst");
                    if (mValue != null) {
                        String value = bean.getGuardianNameFirst();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameLast");
                    if (mValue != null) {
                        String value = bean.getGuardianNameLast();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameMiddle");
                    if (mValue != null) {
                        String value = bean.getGuardianNameMiddle();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianNameSuffix");
                    if (mValue != null) {
                        String value = bean.getGuardianNameSuffix();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("GuardianRelationship");
                    if (mValue != null) {
                        String value = bean.getGuardianRelationship();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleDrawDate");
                    if (mValue != null) {
                        String value = bean.getSampleDrawDate();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value)mValueMap.get("SampleType");
                    if (mValue != null) {
                        String value = bean.getSampleType();
                        if (value == null) value = "\"\"";
                        if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
                        params.put(mValue.getName(params), value);
                    }
                    // As with ORC and ZLR, fields are set once, after the whole map is built.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
                // nextSegmentId and mayLoop were already updated above, so nothing is left to do
                // for these three segments.
                continue;
            }
            else if (segmentId.equals("OBX"))
            {
                //dig for sub components
                Grammar.Walker peakWalker = walker.peak("OBX");
                // Only the child level is read from the peeked walker. The main walker, not this
                // one, is passed to dig_2_1, so the peek must not be used to advance the position.
                String new_parentLevel = peakWalker.getParentLevel();
                // Records whether at least one OBX was written. With an empty result list the OBX
                // is treated like any segment not written here.
                boolean taken = false;
                // Result beans are consumed in iterator order, one OBX group each.
                Iterator it = bean.getObservationResultIterator();
                while (it.hasNext()) {
                    ObservationResultDataBean childBean = (ObservationResultDataBean)it.next();
                    taken = true;
                    // Each child goes under new_parentLevel with the shared walker. Changes made
                    // to the global map inside dig_2_1 are visible to later segments here.
                    dig_2_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // Stops once the grammar will take no further OBX. Result beans left in the
                    // iterator are then dropped without an error.
                    if (!walker.canGoNext("OBX")) { break; }
                }
                // After writing results, the two-argument lookup continues down the line, and
                // mayLoop is cleared as for any written segment.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // No results, so the OBX is skipped in the same way as the final branch. The
                    // current mayLoop still applies, so a pass that has written nothing yet keeps
                    // its loop option.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
                continue;
            }
            else
            {
                //segment not written here; go see if there is another segment at this level to deal with
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                // nextSegmentId was reassigned just above, which keeps this loop moving.
                continue;
            }
        }
        // Leaves the walker at the end of this loop, whatever segments were skipped. The caller
        // then resumes after the whole group, not at the last segment looked at.
        walker.advanceToEndOfLoop(parentLevel);
    }

}
