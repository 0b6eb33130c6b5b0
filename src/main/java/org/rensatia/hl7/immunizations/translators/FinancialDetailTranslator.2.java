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
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * Fills outgoing segments from one PatientDataBean while following the grammar walker through a
 * single loop. PID and ZPV are built once each from the bean's own fields. GT1 and IN1 are built
 * once per next-of-kin bean. Every other segment id the walker offers is passed over without
 * output.
 */
public class FinancialDetailTranslator extends MessageTranslator {

    /**
     * @exclude
     */
    public void dig(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties ) throws Grammar.ValidateException {
        // cont starts true and is set to false once a PID, ZPV, GT1 or IN1 has been written in
        // this call; it is never set back to true. Only the three-argument getNextDownTheLine
        // receives it, so that call is told whether anything has been emitted yet when a segment
        // is skipped. Nothing in this method catches Grammar.ValidateException. If a walker or
        // constructor call throws, segments already added to message stay there.
        boolean cont = true;
        String segmentId;
        // When the loop offers no first segment this is null. The while body then never runs and
        // only advanceToEndOfLoop below is reached.
        String nextSegmentId = walker.getFirstAroundLoop(parentLevel);
        // The loop ends only when the walker returns null. Every branch below therefore assigns
        // nextSegmentId; a branch that left it unchanged would repeat the same segment forever.
        while (nextSegmentId != null) {
            // segmentId keeps the id being handled while nextSegmentId is reassigned early in the
            // branches. The later tests on segmentId still see the current segment.
            segmentId = nextSegmentId;
            // PID and ZPV are single segments filled straight from the bean. GT1 and IN1 repeat
            // once per child bean. Any other id produces no output.
            if (segmentId.equals("PID") || segmentId.equals("ZPV")) {
                // The segment is added to the message before it has any fields, and setFieldValues
                // fills this same object afterwards. A PID or ZPV is therefore always added here,
                // even when no entry in the value map matches a bean field.
                Segment segment = new Segment(segmentId);
                message.add(segment);
                // walker.next consumes this segment in the grammar before the successor is
                // requested. Swapping these two calls would ask for the successor of the previous
                // position.
                walker.next(segmentId);
                cont = false;
                // The next id is fixed before any field is built, so field content never changes
                // which segment follows.
                nextSegmentId = walker.getNextDownTheLine(parentLevel);
                // This test only chooses which metadata segment and value map are used. The two
                // branches read the same bean getters in the same order.
                if (segmentId.equals("PID")) {
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
                    // Each segment works on its own copy of the global map. Values put for PID
                    // therefore never reach the ZPV copy directly; ZPV sees them only if
                    // mergeGlobalsBack carries them into the global map first.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    // The value map is keyed by bean property name, such as "FacilityIdLocal" or
                    // "NameLast". It is built from params before any bean value is added, so only
                    // global entries can shape it. A key the map lacks leaves that field out of
                    // params entirely. A null bean value is different: it is still written, as the
                    // placeholder below.
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    String value;
                    // Every block from here to setFieldValues follows the same rule. Look up the
                    // metadata by property name and skip the field if there is none. Replace a
                    // null bean value with the two-character text "" (two double-quote
                    // characters), which HL7 v2 reads as an explicit null rather than an absent
                    // value. Translate the result if the metadata asks for it, then store it under
                    // the metadata's name. Example: FacilityIdLocal is mapped and the bean holds
                    // null, so params gets that name mapped to "" (two quote characters); if
                    // FacilityIdLocal is not in the map, params gets nothing for it.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        value = bean.getFacilityIdLocal();
                        // Only null is replaced. An empty string from the bean stays empty, so
                        // null and empty reach the segment as different values.
                        if (value == null) {
                            value = "\"\"";
                        }
                        // The null substitution runs first, so a translated field is handed the
                        // quoted placeholder, never null. Fields that need no translation go out
                        // exactly as the bean holds them.
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        // getName is given params as filled by the blocks above. The name a value
                        // lands under can therefore depend on earlier entries, which matters if
                        // blocks are reordered.
                        params.put(mValue.getName(params), value);
                    }
                    // Read independently of FacilityIdLocal. Either one can carry a value while
                    // the other carries the placeholder.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        value = bean.getFacilityIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The physician local and remote ids follow the same independent rule as the
                    // facility ids above.
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdLocal");
                    if (mValue != null) {
                        value = bean.getPhysicianIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdRemote");
                    if (mValue != null) {
                        value = bean.getPhysicianIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The alias name parts are written one by one. A bean holding only AliasLast
                    // still sends the placeholder for AliasFirst and AliasMiddle wherever those
                    // keys are mapped.
                    mValue = (MetaData.Value) mValueMap.get("AliasFirst");
                    if (mValue != null) {
                        value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasLast");
                    if (mValue != null) {
                        value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasMiddle");
                    if (mValue != null) {
                        value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthOrder passes through as the bean's string with no numeric check or
                    // padding here. "2" and "02" go out as given unless translation maps them.
                    mValue = (MetaData.Value) mValueMap.get("BirthOrder");
                    if (mValue != null) {
                        value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthPlace");
                    if (mValue != null) {
                        value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // SystemEntryUsername is taken from the patient bean like any other field.
                    // Nothing here fills it from the running context.
                    mValue = (MetaData.Value) mValueMap.get("SystemEntryUsername");
                    if (mValue != null) {
                        value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Each address part has its own key. Nothing in this method joins them; any
                    // combined field is assembled from these separate params entries.
                    mValue = (MetaData.Value) mValueMap.get("AddressCity");
                    if (mValue != null) {
                        value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCountry");
                    if (mValue != null) {
                        value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCounty");
                    if (mValue != null) {
                        value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressState");
                    if (mValue != null) {
                        value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
                    if (mValue != null) {
                        value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
                    if (mValue != null) {
                        value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressZip");
                    if (mValue != null) {
                        value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The birth fields are separate keys. A map naming BirthCountry but not
                    // BirthState writes only the country.
                    mValue = (MetaData.Value) mValueMap.get("BirthCountry");
                    if (mValue != null) {
                        value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Dates are copied as strings with no parsing or reformatting here. The bean
                    // must already hold the form the field expects, or translation must convert
                    // it. The same holds for ManagedCarePlanDate, EligibleVFCEffectiveDate,
                    // ConsentSignedDate and AffirmationDate below.
                    mValue = (MetaData.Value) mValueMap.get("BirthDate");
                    if (mValue != null) {
                        value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthFileNumber");
                    if (mValue != null) {
                        value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthState");
                    if (mValue != null) {
                        value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BlockRecall");
                    if (mValue != null) {
                        value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // EligibleVFC and EligibleVFCEffectiveDate are separate blocks. Either can be
                    // mapped and written without the other.
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFC");
                    if (mValue != null) {
                        value = bean.getEligibleVFC();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Email");
                    if (mValue != null) {
                        value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Coded fields such as Ethnicity, Gender and Race depend on needsTranslation
                    // to map local codes to external ones. When it is false the bean's code goes
                    // out unchanged.
                    mValue = (MetaData.Value) mValueMap.get("Ethnicity");
                    if (mValue != null) {
                        value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The facility fields come from the patient bean itself. Every PID and ZPV
                    // built from this bean carries the same facility values.
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        value = bean.getFacilityAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        value = bean.getFacilityAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        value = bean.getFacilityAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        value = bean.getFacilityAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        value = bean.getFacilityEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        value = bean.getFacilityFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        value = bean.getFacilityHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityName");
                    if (mValue != null) {
                        value = bean.getFacilityName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        value = bean.getFacilityPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityPhysicalAddress is a single property. It is not built from the
                    // FacilityAddress parts above.
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        value = bean.getFacilityPhysicalAddress();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Gender");
                    if (mValue != null) {
                        value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("HealthDistrict");
                    if (mValue != null) {
                        value = bean.getHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // InactiveCode, like every field here, is written as the placeholder when the
                    // bean holds null and the key is mapped. That is not the same as leaving it
                    // out.
                    mValue = (MetaData.Value) mValueMap.get("InactiveCode");
                    if (mValue != null) {
                        value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The three managed-care fields are independent keys. A plan name may be sent
                    // with placeholder id and date.
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanDate");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanId");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanName");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicaidNumber");
                    if (mValue != null) {
                        value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicalRecordNumber");
                    if (mValue != null) {
                        value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MotherMaidenName");
                    if (mValue != null) {
                        value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The patient name parts follow the same rule as the alias parts: each mapped
                    // key gets a value or the placeholder, independently of the others.
                    mValue = (MetaData.Value) mValueMap.get("NameFirst");
                    if (mValue != null) {
                        value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameLast");
                    if (mValue != null) {
                        value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameMiddle");
                    if (mValue != null) {
                        value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameSuffix");
                    if (mValue != null) {
                        value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Several patient identifiers are read separately here: external, plain,
                    // internal, MPI, state registry and ImmTrac ids. Each goes to whatever name
                    // its own metadata entry gives.
                    mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
                    if (mValue != null) {
                        value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientId");
                    if (mValue != null) {
                        value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Phone");
                    if (mValue != null) {
                        value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Only the first physical-address street line has a block. No second-line key
                    // is read here.
                    mValue = (MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
                    if (mValue != null) {
                        value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // The physician fields, like the facility fields, come from the patient bean.
                    // Every segment built from this bean carries one physician.
                    mValue = (MetaData.Value) mValueMap.get("PhysicianBomexNumber");
                    if (mValue != null) {
                        value = bean.getPhysicianBomexNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianDONumber");
                    if (mValue != null) {
                        value = bean.getPhysicianDONumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianEmail");
                    if (mValue != null) {
                        value = bean.getPhysicianEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianFax");
                    if (mValue != null) {
                        value = bean.getPhysicianFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
                    if (mValue != null) {
                        value = bean.getPhysicianHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianInternalId");
                    if (mValue != null) {
                        value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameFirst");
                    if (mValue != null) {
                        value = bean.getPhysicianNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameLast");
                    if (mValue != null) {
                        value = bean.getPhysicianNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameMiddle");
                    if (mValue != null) {
                        value = bean.getPhysicianNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameSuffix");
                    if (mValue != null) {
                        value = bean.getPhysicianNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianPhone");
                    if (mValue != null) {
                        value = bean.getPhysicianPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianSSN");
                    if (mValue != null) {
                        value = bean.getPhysicianSSN();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianTypeCode");
                    if (mValue != null) {
                        value = bean.getPhysicianTypeCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PrimaryLanguage");
                    if (mValue != null) {
                        value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ProgramList");
                    if (mValue != null) {
                        value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race");
                    if (mValue != null) {
                        value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SchoolDistrictCode");
                    if (mValue != null) {
                        value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // SegmentSetId comes from the bean like any other field. Nothing here numbers
                    // PID segments, so a caller that leaves it null sends the placeholder.
                    mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
                    if (mValue != null) {
                        value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
                    if (mValue != null) {
                        value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("StateRegistryId");
                    if (mValue != null) {
                        value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // ImmunizationRegistryStatus and PublicityCode are plain bean strings.
                    // Whatever coding they need is left to translation.
                    mValue = (MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
                    if (mValue != null) {
                        value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Deceased");
                    if (mValue != null) {
                        value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PublicityCode");
                    if (mValue != null) {
                        value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Comment is passed whole. Nothing here escapes delimiter characters it may
                    // contain.
                    mValue = (MetaData.Value) mValueMap.get("Comment");
                    if (mValue != null) {
                        value = bean.getComment();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
                    if (mValue != null) {
                        value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientMpiId");
                    if (mValue != null) {
                        value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Consent, ConsentSignedDate and ConsentDisaster are three unrelated blocks.
                    // Each is mapped or skipped on its own.
                    mValue = (MetaData.Value) mValueMap.get("Consent");
                    if (mValue != null) {
                        value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // MiscellaneousVariable1 to 8 have no fixed meaning in this method. They are
                    // written only where the segment's value map names them.
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable1");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable2");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable3");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable4");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable5");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable6");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable7");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable8");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // BirthMultiple is independent of BirthOrder. Either can be sent without the
                    // other.
                    mValue = (MetaData.Value) mValueMap.get("BirthMultiple");
                    if (mValue != null) {
                        value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // Race2 to Race5 are separate keys beside Race. Each missing key is skipped on
                    // its own, so a map listing only Race and Race2 writes two values.
                    mValue = (MetaData.Value) mValueMap.get("Race2");
                    if (mValue != null) {
                        value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race3");
                    if (mValue != null) {
                        value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race4");
                    if (mValue != null) {
                        value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race5");
                    if (mValue != null) {
                        value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
                    if (mValue != null) {
                        value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentSignedDate");
                    if (mValue != null) {
                        value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // AddressType is read apart from the address parts. Nothing ties it to which
                    // of them are present.
                    mValue = (MetaData.Value) mValueMap.get("AddressType");
                    if (mValue != null) {
                        value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // FacilityIdImmTrac is a third facility id beside the local and remote ones
                    // and is handled the same way.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        value = bean.getFacilityIdImmTrac();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // AffirmationProvider and AffirmationDate are separate blocks. Either may
                    // carry the placeholder while the other has a value.
                    mValue = (MetaData.Value) mValueMap.get("AffirmationProvider");
                    if (mValue != null) {
                        value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AffirmationDate");
                    if (mValue != null) {
                        value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientImmtracId");
                    if (mValue != null) {
                        value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentDisaster");
                    if (mValue != null) {
                        value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // All field values are applied to the segment in this one call, after every
                    // block has run. Before this point the segment added above has no fields.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // This runs after the segment is built, so what it carries back reflects the
                    // final params. The ZPV branch and later segments copy the global map afresh
                    // and see the result.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                } else if (segmentId.equals("ZPV")) {
                    MetaData.SegmentInfo mSegment = mMessage.getSegment("ZPV");
                    // This copy is taken now, so it includes whatever an earlier PID in this loop
                    // merged back into the global map.
                    Map params = new HashMap(messageProperties.getGlobalHashMap());
                    Map mValueMap = mSegment.getValueSetMap(params);
                    MetaData.Value mValue;
                    String value;
                    // The same lookup, null placeholder, translation and naming rule as in the PID
                    // branch applies to every block below.
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdLocal");
                    if (mValue != null) {
                        value = bean.getFacilityIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdRemote");
                    if (mValue != null) {
                        value = bean.getFacilityIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdLocal");
                    if (mValue != null) {
                        value = bean.getPhysicianIdLocal();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianIdRemote");
                    if (mValue != null) {
                        value = bean.getPhysicianIdRemote();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasFirst");
                    if (mValue != null) {
                        value = bean.getAliasFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasLast");
                    if (mValue != null) {
                        value = bean.getAliasLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AliasMiddle");
                    if (mValue != null) {
                        value = bean.getAliasMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthOrder");
                    if (mValue != null) {
                        value = bean.getBirthOrder();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthPlace");
                    if (mValue != null) {
                        value = bean.getBirthPlace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SystemEntryUsername");
                    if (mValue != null) {
                        value = bean.getSystemEntryUsername();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCity");
                    if (mValue != null) {
                        value = bean.getAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCountry");
                    if (mValue != null) {
                        value = bean.getAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressCounty");
                    if (mValue != null) {
                        value = bean.getAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressState");
                    if (mValue != null) {
                        value = bean.getAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet1");
                    if (mValue != null) {
                        value = bean.getAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressStreet2");
                    if (mValue != null) {
                        value = bean.getAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressZip");
                    if (mValue != null) {
                        value = bean.getAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthCountry");
                    if (mValue != null) {
                        value = bean.getBirthCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthDate");
                    if (mValue != null) {
                        value = bean.getBirthDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthFileNumber");
                    if (mValue != null) {
                        value = bean.getBirthFileNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthState");
                    if (mValue != null) {
                        value = bean.getBirthState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BlockRecall");
                    if (mValue != null) {
                        value = bean.getBlockRecall();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFC");
                    if (mValue != null) {
                        value = bean.getEligibleVFC();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Email");
                    if (mValue != null) {
                        value = bean.getEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Ethnicity");
                    if (mValue != null) {
                        value = bean.getEthnicity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCity");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCity();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCountry");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCountry();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressCounty");
                    if (mValue != null) {
                        value = bean.getFacilityAddressCounty();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressState");
                    if (mValue != null) {
                        value = bean.getFacilityAddressState();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet1");
                    if (mValue != null) {
                        value = bean.getFacilityAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressStreet2");
                    if (mValue != null) {
                        value = bean.getFacilityAddressStreet2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityAddressZip");
                    if (mValue != null) {
                        value = bean.getFacilityAddressZip();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityEmail");
                    if (mValue != null) {
                        value = bean.getFacilityEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityFax");
                    if (mValue != null) {
                        value = bean.getFacilityFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityHealthDistrict");
                    if (mValue != null) {
                        value = bean.getFacilityHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityName");
                    if (mValue != null) {
                        value = bean.getFacilityName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhone");
                    if (mValue != null) {
                        value = bean.getFacilityPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityPhysicalAddress");
                    if (mValue != null) {
                        value = bean.getFacilityPhysicalAddress();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Gender");
                    if (mValue != null) {
                        value = bean.getGender();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("HealthDistrict");
                    if (mValue != null) {
                        value = bean.getHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("InactiveCode");
                    if (mValue != null) {
                        value = bean.getInactiveCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanDate");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanId");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ManagedCarePlanName");
                    if (mValue != null) {
                        value = bean.getManagedCarePlanName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicaidNumber");
                    if (mValue != null) {
                        value = bean.getMedicaidNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MedicalRecordNumber");
                    if (mValue != null) {
                        value = bean.getMedicalRecordNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MotherMaidenName");
                    if (mValue != null) {
                        value = bean.getMotherMaidenName();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameFirst");
                    if (mValue != null) {
                        value = bean.getNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameLast");
                    if (mValue != null) {
                        value = bean.getNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameMiddle");
                    if (mValue != null) {
                        value = bean.getNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("NameSuffix");
                    if (mValue != null) {
                        value = bean.getNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientExternalId");
                    if (mValue != null) {
                        value = bean.getPatientExternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientId");
                    if (mValue != null) {
                        value = bean.getPatientId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Phone");
                    if (mValue != null) {
                        value = bean.getPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicalAddressStreet1");
                    if (mValue != null) {
                        value = bean.getPhysicalAddressStreet1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianBomexNumber");
                    if (mValue != null) {
                        value = bean.getPhysicianBomexNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianDONumber");
                    if (mValue != null) {
                        value = bean.getPhysicianDONumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianEmail");
                    if (mValue != null) {
                        value = bean.getPhysicianEmail();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianFax");
                    if (mValue != null) {
                        value = bean.getPhysicianFax();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianHealthDistrict");
                    if (mValue != null) {
                        value = bean.getPhysicianHealthDistrict();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianInternalId");
                    if (mValue != null) {
                        value = bean.getPhysicianInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameFirst");
                    if (mValue != null) {
                        value = bean.getPhysicianNameFirst();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameLast");
                    if (mValue != null) {
                        value = bean.getPhysicianNameLast();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameMiddle");
                    if (mValue != null) {
                        value = bean.getPhysicianNameMiddle();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianNameSuffix");
                    if (mValue != null) {
                        value = bean.getPhysicianNameSuffix();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianPhone");
                    if (mValue != null) {
                        value = bean.getPhysicianPhone();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianSSN");
                    if (mValue != null) {
                        value = bean.getPhysicianSSN();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PhysicianTypeCode");
                    if (mValue != null) {
                        value = bean.getPhysicianTypeCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PrimaryLanguage");
                    if (mValue != null) {
                        value = bean.getPrimaryLanguage();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ProgramList");
                    if (mValue != null) {
                        value = bean.getProgramList();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race");
                    if (mValue != null) {
                        value = bean.getRace();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SchoolDistrictCode");
                    if (mValue != null) {
                        value = bean.getSchoolDistrictCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SegmentSetId");
                    if (mValue != null) {
                        value = bean.getSegmentSetId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("SocialSecurityNumber");
                    if (mValue != null) {
                        value = bean.getSocialSecurityNumber();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("StateRegistryId");
                    if (mValue != null) {
                        value = bean.getStateRegistryId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ImmunizationRegistryStatus");
                    if (mValue != null) {
                        value = bean.getImmunizationRegistryStatus();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Deceased");
                    if (mValue != null) {
                        value = bean.getDeceased();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PublicityCode");
                    if (mValue != null) {
                        value = bean.getPublicityCode();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Comment");
                    if (mValue != null) {
                        value = bean.getComment();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientInternalId");
                    if (mValue != null) {
                        value = bean.getPatientInternalId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientMpiId");
                    if (mValue != null) {
                        value = bean.getPatientMpiId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Consent");
                    if (mValue != null) {
                        value = bean.getConsent();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable1");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable1();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable2");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable3");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable4");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable5");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable6");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable6();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable7");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable7();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("MiscellaneousVariable8");
                    if (mValue != null) {
                        value = bean.getMiscellaneousVariable8();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("BirthMultiple");
                    if (mValue != null) {
                        value = bean.getBirthMultiple();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race2");
                    if (mValue != null) {
                        value = bean.getRace2();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race3");
                    if (mValue != null) {
                        value = bean.getRace3();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race4");
                    if (mValue != null) {
                        value = bean.getRace4();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("Race5");
                    if (mValue != null) {
                        value = bean.getRace5();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("EligibleVFCEffectiveDate");
                    if (mValue != null) {
                        value = bean.getEligibleVFCEffectiveDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentSignedDate");
                    if (mValue != null) {
                        value = bean.getConsentSignedDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AddressType");
                    if (mValue != null) {
                        value = bean.getAddressType();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("FacilityIdImmTrac");
                    if (mValue != null) {
                        value = bean.getFacilityIdImmTrac();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AffirmationProvider");
                    if (mValue != null) {
                        value = bean.getAffirmationProvider();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("AffirmationDate");
                    if (mValue != null) {
                        value = bean.getAffirmationDate();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("PatientImmtracId");
                    if (mValue != null) {
                        value = bean.getPatientImmtracId();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    mValue = (MetaData.Value) mValueMap.get("ConsentDisaster");
                    if (mValue != null) {
                        value = bean.getConsentDisaster();
                        if (value == null) {
                            value = "\"\"";
                        }
                        if (mValue.needsTranslation()) {
                            value = translateToExternal(mValue, value);
                        }
                        params.put(mValue.getName(params), value);
                    }
                    // As in the PID branch, the ZPV fields are applied only here, after every
                    // block has run.
                    Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);
                    // A later segment copying the global map sees what this merge carried back.
                    mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
                }
            } else if (segmentId.equals("GT1")) {
                // The peeked walker is used only to learn the level GT1 repeats under. The child
                // calls below advance the main walker, not this one.
                Grammar.Walker peakWalker = walker.peak("GT1");
                String new_parentLevel = peakWalker.getParentLevel();
                boolean taken = false;
                // An empty next-of-kin list produces no GT1 and falls through to the skip path
                // below.
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    // Each child gets the main walker, so its segments are placed in grammar order
                    // after whatever came before.
                    dig_1(message, walker, childBean, new_parentLevel, messageProperties);
                    // The check runs after each child, so the first child is always written when
                    // the list is not empty. Example: three next-of-kin beans against a grammar
                    // that allows one GT1 give one group; the other two are not written and no
                    // error is raised.
                    if (!walker.canGoNext("GT1")) {
                        break;
                    }
                }
                // When at least one group was written, walking continues from parentLevel and cont
                // is cleared. Otherwise GT1 is skipped with the three-argument call, and cont
                // stays as it was.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    cont = false;
                } else {
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
                }
            } else if (segmentId.equals("IN1")) {
                // IN1 groups are driven by the same next-of-kin list as GT1, iterated again from
                // the start. One bean can therefore yield both a GT1 group and an IN1 group.
                Grammar.Walker peakWalker = walker.peak("IN1");
                String new_parentLevel = peakWalker.getParentLevel();
                boolean taken = false;
                Iterator it = bean.getNextOfKinIterator();
                while (it.hasNext()) {
                    NextOfKinDataBean childBean = (NextOfKinDataBean) it.next();
                    taken = true;
                    dig_2(message, walker, childBean, new_parentLevel, messageProperties);
                    // As with GT1, surplus children are dropped without error once the grammar
                    // allows no further IN1.
                    if (!walker.canGoNext("IN1")) {
                        break;
                    }
                }
                // Same continuation rule as GT1: written groups clear cont, and an empty list
                // skips IN1.
                if (taken) {
                    nextSegmentId = walker.getNextDownTheLine(parentLevel);
                    cont = false;
                } else {
                    nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
                }
            } else {
                // No output for this id. cont is passed on unchanged, so it still reports whether
                // anything has been written earlier in this call.
                nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, cont);
            }
        }
        // Reached on every normal exit, including when nothing was emitted, so the walker is past
        // this loop whatever the bean held.
        walker.advanceToEndOfLoop(parentLevel);
    }
}
