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
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.ObservationRequestDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Translates a PatientDataBean into message segments, following the order that a Grammar.Walker
 * allows. Each bean field is written only if the segment's metadata maps a value under that
 * field's name.
 */
public class ObservationTranslator extends MessageTranslator {

    /**
     * Walks the segments that the grammar offers at parentLevel and writes each one this method
     * knows from bean. PID is built directly from the patient's own fields. NK1 and OBR/ORC groups
     * are handed to dig_1 and dig_2, one call per child bean. Grammar.ValidateException is not
     * caught here, so segments added before a failure stay in message. When the method returns,
     * the walker has been moved to the end of the loop at parentLevel.
     */
    public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel,
            MessageProperties messageProperties) throws Grammar.ValidateException {
        // This starts as true and is cleared as soon as this level writes anything: the PID
        // segment, or at least one NK1 or OBR/ORC child. After that, every three-argument
        // getNextDownTheLine call for a skipped segment receives false.
        boolean mayLoop = true;
        // A null here means nothing at this level is offered. The loop is then skipped, and the
        // method goes straight to advanceToEndOfLoop.
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        while (nextSegmentId != null) {
            String segmentId = nextSegmentId;
            if (segmentId.equals("PID")) {
                // PATIENT IDENTIFICATION segment of type PID
                Segment segment = new Segment(segmentId);
                // The segment is added to the message while still empty and is filled in place
                // later by setFieldValues. If an exception is thrown before that call, the message
                // keeps an unfilled PID segment.
                message.add(segment);
                // The walker is moved past this PID before the next segment id is asked for. The
                // field filling below does not use the walker, so that id stays valid for the next
                // pass of the loop.
                walker.next(segmentId);
                mayLoop = false;

                // After a segment has been written, the one-argument form is used, unlike the
                // three-argument form used for segments that are skipped.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                if (segmentId.equals("PID")) {
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
                    // The global entries are copied into a new HashMap. Values put below therefore
                    // go only into this copy, not into the global map, until mergeGlobalsBack
                    // runs.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // The value map is looked up with params, which so far holds only the copied
                    // global entries. Its keys are the bean property names tested in each block
                    // below.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    // Each block below follows the same pattern. If the field's name is missing
                    // from mValueMap, the field is skipped and its bean getter is never called.
                    MetaData.Value mValue = (MetaData.Value) (mValueMap.get("FacilityIdLocal"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdLocal();
                        if (value == null) {
                            // Only a null from the bean is replaced, and it becomes the
                            // two-character string of double quotes, which HL7 v2 uses as an
                            // explicit null. An empty string from the bean is not replaced and
                            // passes through as it is.
                            value = "\"\"";
                        }
                        // Translation applies to the null placeholder as well. When
                        // needsTranslation() is true, the two-quote string is also passed to
                        // translateToExternal.
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        // The key comes from getName(params), and params at this point already
                        // holds the values put by earlier blocks. Keep the block order unless the
                        // names are known not to depend on those values. If two blocks resolve to
                        // the same name, the later block's value overwrites the earlier one in the
                        // HashMap.
                        params.put(mValue.getName(params), value);
                    }
                    // This block has the same rules as the FacilityIdLocal block: null becomes the
                    // two-quote marker, translation happens only when asked for, and the key comes
                    // from getName(params).
                    mValue = (MetaData.Value) (mValueMap.get("FacilityIdRemote"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianIdLocal"));
                    if (mValue != null) {
                        String value = bean.getPhysicianIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianIdRemote"));
                    if (mValue != null) {
                        String value = bean.getPhysicianIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AliasFirst"));
                    if (mValue != null) {
                        String value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AliasLast"));
                    if (mValue != null) {
                        String value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AliasMiddle"));
                    if (mValue != null) {
                        String value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthOrder"));
                    if (mValue != null) {
                        String value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthPlace"));
                    if (mValue != null) {
                        String value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("SystemEntryUsername"));
                    if (mValue != null) {
                        String value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressCity"));
                    if (mValue != null) {
                        String value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressCountry"));
                    if (mValue != null) {
                        String value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressCounty"));
                    if (mValue != null) {
                        String value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressState"));
                    if (mValue != null) {
                        String value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressStreet2"));
                    if (mValue != null) {
                        String value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressZip"));
                    if (mValue != null) {
                        String value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthCountry"));
                    if (mValue != null) {
                        String value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthDate"));
                    if (mValue != null) {
                        String value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthFileNumber"));
                    if (mValue != null) {
                        String value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthState"));
                    if (mValue != null) {
                        String value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BlockRecall"));
                    if (mValue != null) {
                        String value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("EligibleVFC"));
                    if (mValue != null) {
                        String value = bean.getEligibleVFC();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Email"));
                    if (mValue != null) {
                        String value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Ethnicity"));
                    if (mValue != null) {
                        String value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCity"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCountry"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressCounty"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressState"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressStreet2"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityAddressZip"));
                    if (mValue != null) {
                        String value = bean.getFacilityAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityEmail"));
                    if (mValue != null) {
                        String value = bean.getFacilityEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityFax"));
                    if (mValue != null) {
                        String value = bean.getFacilityFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityHealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getFacilityHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityName"));
                    if (mValue != null) {
                        String value = bean.getFacilityName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityPhone"));
                    if (mValue != null) {
                        String value = bean.getFacilityPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityPhysicalAddress"));
                    if (mValue != null) {
                        String value = bean.getFacilityPhysicalAddress();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Gender"));
                    if (mValue != null) {
                        String value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("HealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("InactiveCode"));
                    if (mValue != null) {
                        String value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanDate"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanId"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ManagedCarePlanName"));
                    if (mValue != null) {
                        String value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MedicaidNumber"));
                    if (mValue != null) {
                        String value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MedicalRecordNumber"));
                    if (mValue != null) {
                        String value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MotherMaidenName"));
                    if (mValue != null) {
                        String value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameFirst"));
                    if (mValue != null) {
                        String value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameLast"));
                    if (mValue != null) {
                        String value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameMiddle"));
                    if (mValue != null) {
                        String value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("NameSuffix"));
                    if (mValue != null) {
                        String value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientExternalId"));
                    if (mValue != null) {
                        String value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientId"));
                    if (mValue != null) {
                        String value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Phone"));
                    if (mValue != null) {
                        String value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicalAddressStreet1"));
                    if (mValue != null) {
                        String value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianBomexNumber"));
                    if (mValue != null) {
                        String value = bean.getPhysicianBomexNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianDONumber"));
                    if (mValue != null) {
                        String value = bean.getPhysicianDONumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianEmail"));
                    if (mValue != null) {
                        String value = bean.getPhysicianEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianFax"));
                    if (mValue != null) {
                        String value = bean.getPhysicianFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianHealthDistrict"));
                    if (mValue != null) {
                        String value = bean.getPhysicianHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianInternalId"));
                    if (mValue != null) {
                        String value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameFirst"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameLast"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameMiddle"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianNameSuffix"));
                    if (mValue != null) {
                        String value = bean.getPhysicianNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianPhone"));
                    if (mValue != null) {
                        String value = bean.getPhysicianPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianSSN"));
                    if (mValue != null) {
                        String value = bean.getPhysicianSSN();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PhysicianTypeCode"));
                    if (mValue != null) {
                        String value = bean.getPhysicianTypeCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PrimaryLanguage"));
                    if (mValue != null) {
                        String value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ProgramList"));
                    if (mValue != null) {
                        String value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race"));
                    if (mValue != null) {
                        String value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("SchoolDistrictCode"));
                    if (mValue != null) {
                        String value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("SegmentSetId"));
                    if (mValue != null) {
                        String value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("SocialSecurityNumber"));
                    if (mValue != null) {
                        String value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("StateRegistryId"));
                    if (mValue != null) {
                        String value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ImmunizationRegistryStatus"));
                    if (mValue != null) {
                        String value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Deceased"));
                    if (mValue != null) {
                        String value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PublicityCode"));
                    if (mValue != null) {
                        String value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Comment"));
                    if (mValue != null) {
                        String value = bean.getComment();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientInternalId"));
                    if (mValue != null) {
                        String value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientMpiId"));
                    if (mValue != null) {
                        String value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Consent"));
                    if (mValue != null) {
                        String value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable1"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable2"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable3"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable4"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable5"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable6"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable7"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("MiscellaneousVariable8"));
                    if (mValue != null) {
                        String value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("BirthMultiple"));
                    if (mValue != null) {
                        String value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race2"));
                    if (mValue != null) {
                        String value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race3"));
                    if (mValue != null) {
                        String value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race4"));
                    if (mValue != null) {
                        String value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("Race5"));
                    if (mValue != null) {
                        String value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("EligibleVFCEffectiveDate"));
                    if (mValue != null) {
                        String value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ConsentSignedDate"));
                    if (mValue != null) {
                        String value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AddressType"));
                    if (mValue != null) {
                        String value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("FacilityIdImmTrac"));
                    if (mValue != null) {
                        String value = bean.getFacilityIdImmTrac();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AffirmationProvider"));
                    if (mValue != null) {
                        String value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("AffirmationDate"));
                    if (mValue != null) {
                        String value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("PatientImmtracId"));
                    if (mValue != null) {
                        String value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) (mValueMap.get("ConsentDisaster"));
                    if (mValue != null) {
                        String value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // All values collected above are written into the PID segment in one call,
                    // using the inherited mMessage and service fields.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // This runs after setFieldValues, so the segment is written from the full
                    // params first. It is the only place in this method where params, holding the
                    // globals plus every value put above, is passed back with the global map.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
            } else if (segmentId.equals("NK1")) {
                // The peeked walker is used only to read the parent level of the NK1 group, which
                // is then passed down to dig_1. The walker that actually advances is the shared
                // one.
                Grammar.Walker peakWalker = walker.peak("NK1");
                String new_parentLevel = peakWalker.getParentLevel();
                boolean taken = false;
                // Every next-of-kin bean gets its own dig_1 pass, and all passes share the same
                // walker. The iterator must yield NextOfKinDataBean objects; any other type fails
                // at the cast below.
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    dig_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // Next-of-kin beans beyond what the grammar lets follow are dropped without
                    // notice. The loop stops once the walker can no longer move to another NK1,
                    // even if the iterator has more beans left.
                    if (!walker.canGoNext("NK1")) {
                        break;
                    }
                }
                // At least one child was written, so mayLoop is cleared. The one-argument form is
                // used, as after PID.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // No next-of-kin beans means nothing was written here. The three-argument form
                    // is used with the current mayLoop, the same as for a segment this method does
                    // not handle.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
            } else if (segmentId.equals("OBR") || segmentId.equals("ORC")) {
                // Either OBR or ORC can open this group, so the parent level of both is looked up
                // before one is chosen.
                Grammar.Walker peakWalker = walker.peak("OBR");
                String new_parentLevel = peakWalker.getParentLevel();
                peakWalker = walker.peak("ORC");
                String s = peakWalker.getParentLevel();
                // The group level passed to dig_2 is whichever of the two levels is the shorter
                // string, and OBR's level is kept on a tie. For example, if OBR's level is five
                // characters long and ORC's is three, ORC's level is used. Both peeks must return
                // a non-null level, because length() is called on each.
                if (s.length() < new_parentLevel.length()) {
                    new_parentLevel = s;
                }
                boolean taken = false;
                // Every observation request bean gets its own dig_2 pass with the shared walker.
                // The iterator must yield ObservationRequestDataBean objects.
                Iterator it = bean.getObservationRequestIterator();
                while (it.hasNext()) {
                    ObservationRequestDataBean childBean = (ObservationRequestDataBean) it.next();
                    taken = true;
                    dig_2(message, walker, childBean, new_parentLevel, messageProperties);
                    // The loop continues while either OBR or ORC may come next. It stops only when
                    // neither can follow, and any remaining observation request beans are then
                    // left unwritten.
                    if (!walker.canGoNext("OBR") && !walker.canGoNext("ORC")) {
                        break;
                    }
                }
                // At least one observation request was written, so mayLoop is cleared, matching
                // the NK1 branch.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    mayLoop = false;
                } else {
                    // No observation request beans means nothing was written here. The handling
                    // matches the no-beans NK1 case.
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
                }
            } else {
                // Any segment id other than PID, NK1, OBR or ORC writes nothing. The walker is
                // only moved on, using the current mayLoop.
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);
            }
        }
        // This runs whether or not anything was written, so the caller always finds the walker at
        // the end of the loop at parentLevel.
        walker.advanceToEndOfLoop(parentLevel);
    }
}
