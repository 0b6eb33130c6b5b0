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
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Builds the outgoing message from a PatientDataBean by walking the grammar. PID and PV1 segments
 * are filled here from the patient's own fields. Each next-of-kin bean is handed to dig_1 and each
 * vaccination bean to dig_2. Any other segment the grammar offers is skipped and not written.
 */
public class UpdateImmTracTranslator extends MessageTranslator {

  /**
   * Walks the segments of one loop, identified by parentLevel, and appends the segments it builds
   * to message. On return the walker has been moved to the end of that loop, so the caller resumes
   * after it. A Grammar.ValidateException passes straight to the caller. Segments added before the
   * exception stay in message, because nothing here removes them.
   */
  public void dig(Message message, Grammar.Walker walker, PatientDataBean dataBean, String parentLevel, MessageProperties props)
  throws Grammar.ValidateException {
    String segmentId = null;
    // rotating starts true and is only ever set to false, once this pass writes a PID or PV1 or a
    // repeat group finds at least one bean. It is passed only to the three-argument
    // getNextDownTheLine used when a segment is skipped, so the walker can tell whether anything
    // has been emitted yet in this loop. For example, if an empty NK1 group comes first, the skip
    // is made with true; if PID was written before it, the skip is made with false.
    boolean rotating = true;
    // The first candidate segment comes from the start of the loop for parentLevel. If it is null,
    // the body never runs and only advanceToEndOfLoop takes effect.
    String nextSegment = walker.getFirstAroundLoop(parentLevel);
    // The loop ends when the walker has no further segment for this parent level, that is, when
    // nextSegment is null.
    while (nextSegment != null) {
      // segmentId keeps the id being handled, because nextSegment is overwritten inside the branch
      // before the PID and PV1 work finishes.
      segmentId = nextSegment;
      
      // PID and PV1 take their values directly from the patient bean and are written once each
      // time the walker offers them.
      if (segmentId.equals("PID") || segmentId.equals("PV1")){
        Segment s = new Segment(segmentId);
        // The segment is added to message while it is still empty, and its fields are set on the
        // same reference s further down. If filling later throws, s is already part of message.
        message.add(s);
        // Moves the walker past the segment just written, so the getNextDownTheLine call below
        // starts from after it.
        walker.next(segmentId);

        // The next segment is fetched right after the walker moves past this one and before any
        // fields are set. The field work below therefore does not depend on the walker's position.
        // rotating is cleared because a segment has now been emitted.
        nextSegment = walker.getNextDownTheLine(parentLevel);
        rotating = false;
        // The PID values come from the same dataBean as PV1. The two sections differ only in which
        // segment's value set chooses the keys.
        if (segmentId.equals("PID")) {
          MetaData.SegmentInfo mSegment = mMessage.getSegment("PID");
          // params is a new HashMap built from the global map, so the puts below do not change the
          // global map until mergeGlobalsBack runs. The copy is shallow, so the values themselves
          // are shared with the global map.
          Map params = new HashMap(props.getGlobalHashMap());
          // The value set is looked up with params before any field is added. Which keys it
          // contains therefore depends only on the globals as they stood when this segment
          // started.
          Map mValueMap = mSegment.getValueSetMap(params);
          MetaData.Value mValue;
          
          // A key is handled only if the segment's value set contains it. Otherwise the getter is
          // not called and no entry goes into params. This holds for every block in both the PID
          // and PV1 sections.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
          if (mValue != null){
            String value = dataBean.getFacilityIdLocal();
            // A missing bean value is sent as the two-character string of two double quotes. An
            // HL7 v2 receiver reads that as an explicit null, which is not the same as an absent
            // field. For example, if getFacilityIdLocal() returns null, params gets the literal ""
            // (two quote characters), while a value of 123 is passed through unchanged. The
            // substitution happens before translation, so a translated field also has the marker
            // passed through translateToExternal. Every block below follows the same rule.
            if (value == null) value = "\"\"";
            // Translation is applied only where the value marks it as needed, and it happens after
            // the null substitution. The translated result is what goes into params.
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              // getName is given params after all earlier blocks have added their entries, so the
              // order of the blocks decides what it sees. If two values resolve to the same name,
              // the later put overwrites the earlier one in the HashMap. The bare braces only
              // limit the scope of name.
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
          if (mValue != null){
            String value = dataBean.getFacilityIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
          if (mValue != null){
            String value = dataBean.getPhysicianIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
          if (mValue != null){
            String value = dataBean.getPhysicianIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasFirst");
          if (mValue != null){
            String value = dataBean.getAliasFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasLast");
          if (mValue != null){
            String value = dataBean.getAliasLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
          if (mValue != null){
            String value = dataBean.getAliasMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthOrder");
          if (mValue != null){
            String value = dataBean.getBirthOrder();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthPlace");
          if (mValue != null){
            String value = dataBean.getBirthPlace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
          if (mValue != null){
            String value = dataBean.getSystemEntryUsername();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCity");
          if (mValue != null){
            String value = dataBean.getAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCountry");
          if (mValue != null){
            String value = dataBean.getAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCounty");
          if (mValue != null){
            String value = dataBean.getAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressState");
          if (mValue != null){
            String value = dataBean.getAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
          if (mValue != null){
            String value = dataBean.getAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
          if (mValue != null){
            String value = dataBean.getAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressZip");
          if (mValue != null){
            String value = dataBean.getAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthCountry");
          if (mValue != null){
            String value = dataBean.getBirthCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthDate");
          if (mValue != null){
            String value = dataBean.getBirthDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
          if (mValue != null){
            String value = dataBean.getBirthFileNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthState");
          if (mValue != null){
            String value = dataBean.getBirthState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BlockRecall");
          if (mValue != null){
            String value = dataBean.getBlockRecall();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
          if (mValue != null){
            String value = dataBean.getEligibleVFC();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Email");
          if (mValue != null){
            String value = dataBean.getEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Ethnicity");
          if (mValue != null){
            String value = dataBean.getEthnicity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
          if (mValue != null){
            String value = dataBean.getFacilityAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
          if (mValue != null){
            String value = dataBean.getFacilityAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
          if (mValue != null){
            String value = dataBean.getFacilityEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityFax");
          if (mValue != null){
            String value = dataBean.getFacilityFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
          if (mValue != null){
            String value = dataBean.getFacilityHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityName");
          if (mValue != null){
            String value = dataBean.getFacilityName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
          if (mValue != null){
            String value = dataBean.getFacilityPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
          if (mValue != null){
            String value = dataBean.getFacilityPhysicalAddress();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Gender");
          if (mValue != null){
            String value = dataBean.getGender();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
          if (mValue != null){
            String value = dataBean.getHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("InactiveCode");
          if (mValue != null){
            String value = dataBean.getInactiveCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
          if (mValue != null){
            String value = dataBean.getMedicaidNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
          if (mValue != null){
            String value = dataBean.getMedicalRecordNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
          if (mValue != null){
            String value = dataBean.getMotherMaidenName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameFirst");
          if (mValue != null){
            String value = dataBean.getNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameLast");
          if (mValue != null){
            String value = dataBean.getNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameMiddle");
          if (mValue != null){
            String value = dataBean.getNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameSuffix");
          if (mValue != null){
            String value = dataBean.getNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
          if (mValue != null){
            String value = dataBean.getPatientExternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientId");
          if (mValue != null){
            String value = dataBean.getPatientId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Phone");
          if (mValue != null){
            String value = dataBean.getPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
          if (mValue != null){
            String value = dataBean.getPhysicalAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
          if (mValue != null){
            String value = dataBean.getPhysicianBomexNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
          if (mValue != null){
            String value = dataBean.getPhysicianDONumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
          if (mValue != null){
            String value = dataBean.getPhysicianEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
          if (mValue != null){
            String value = dataBean.getPhysicianFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
          if (mValue != null){
            String value = dataBean.getPhysicianHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
          if (mValue != null){
            String value = dataBean.getPhysicianInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
          if (mValue != null){
            String value = dataBean.getPhysicianNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
          if (mValue != null){
            String value = dataBean.getPhysicianNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
          if (mValue != null){
            String value = dataBean.getPhysicianNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
          if (mValue != null){
            String value = dataBean.getPhysicianNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
          if (mValue != null){
            String value = dataBean.getPhysicianPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
          if (mValue != null){
            String value = dataBean.getPhysicianSSN();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
          if (mValue != null){
            String value = dataBean.getPhysicianTypeCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
          if (mValue != null){
            String value = dataBean.getPrimaryLanguage();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ProgramList");
          if (mValue != null){
            String value = dataBean.getProgramList();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race");
          if (mValue != null){
            String value = dataBean.getRace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
          if (mValue != null){
            String value = dataBean.getSchoolDistrictCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // SegmentSetId is read from the bean like any other field and is not counted here. PV1
          // reads the same getter, so both segments get the same value whenever their value sets
          // include this key.
          mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
          if (mValue != null){
            String value = dataBean.getSegmentSetId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
          if (mValue != null){
            String value = dataBean.getSocialSecurityNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
          if (mValue != null){
            String value = dataBean.getStateRegistryId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
          if (mValue != null){
            String value = dataBean.getImmunizationRegistryStatus();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Deceased");
          if (mValue != null){
            String value = dataBean.getDeceased();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PublicityCode");
          if (mValue != null){
            String value = dataBean.getPublicityCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Comment");
          if (mValue != null){
            String value = dataBean.getComment();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
          if (mValue != null){
            String value = dataBean.getPatientInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
          if (mValue != null){
            String value = dataBean.getPatientMpiId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Consent");
          if (mValue != null){
            String value = dataBean.getConsent();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable6();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable7();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable8();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
          if (mValue != null){
            String value = dataBean.getBirthMultiple();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Race2 through Race5 are bound separately from Race. Each is used only if its own key
          // is in the value set, and each missing value becomes the "" null marker on its own.
          mValue = (MetaData.Value)mValueMap.get("Race2");
          if (mValue != null){
            String value = dataBean.getRace2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race3");
          if (mValue != null){
            String value = dataBean.getRace3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race4");
          if (mValue != null){
            String value = dataBean.getRace4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race5");
          if (mValue != null){
            String value = dataBean.getRace5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
          if (mValue != null){
            String value = dataBean.getEligibleVFCEffectiveDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
          if (mValue != null){
            String value = dataBean.getConsentSignedDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressType");
          if (mValue != null){
            String value = dataBean.getAddressType();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
          if (mValue != null){
            String value = dataBean.getFacilityIdImmTrac();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
          if (mValue != null){
            String value = dataBean.getAffirmationProvider();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
          if (mValue != null){
            String value = dataBean.getAffirmationDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
          if (mValue != null){
            String value = dataBean.getPatientImmtracId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
          if (mValue != null){
            String value = dataBean.getConsentDisaster();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Fields are written into s only after every value has been placed in params. A put
          // added after this call would not reach the segment.
          Constructor.setFieldValues(s, params, mMessage, props, service);
          // Merging back after setFieldValues lets any later segment, including PV1 later in this
          // loop, start from globals that include what PID produced.
          mergeGlobalsBack(params, props.getGlobalHashMap());
        } else if (segmentId.equals("PV1")) {
          MetaData.SegmentInfo mSegment = mMessage.getSegment("PV1");
          // This copy is taken from the global map after any earlier PID in this loop has merged
          // back, so PV1 can see names that PID added.
          Map params = new HashMap(props.getGlobalHashMap());
          Map mValueMap = mSegment.getValueSetMap(params);
          MetaData.Value mValue;
          
          // PV1 reads the same patient getters, in the same order, as the PID section. Only the
          // keys in PV1's own value set are used, and each gets the same null handling and
          // translation.
          mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
          if (mValue != null){
            String value = dataBean.getFacilityIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
          if (mValue != null){
            String value = dataBean.getFacilityIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
          if (mValue != null){
            String value = dataBean.getPhysicianIdLocal();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
          if (mValue != null){
            String value = dataBean.getPhysicianIdRemote();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasFirst");
          if (mValue != null){
            String value = dataBean.getAliasFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasLast");
          if (mValue != null){
            String value = dataBean.getAliasLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
          if (mValue != null){
            String value = dataBean.getAliasMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthOrder");
          if (mValue != null){
            String value = dataBean.getBirthOrder();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthPlace");
          if (mValue != null){
            String value = dataBean.getBirthPlace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
          if (mValue != null){
            String value = dataBean.getSystemEntryUsername();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCity");
          if (mValue != null){
            String value = dataBean.getAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCountry");
          if (mValue != null){
            String value = dataBean.getAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressCounty");
          if (mValue != null){
            String value = dataBean.getAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressState");
          if (mValue != null){
            String value = dataBean.getAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
          if (mValue != null){
            String value = dataBean.getAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
          if (mValue != null){
            String value = dataBean.getAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressZip");
          if (mValue != null){
            String value = dataBean.getAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthCountry");
          if (mValue != null){
            String value = dataBean.getBirthCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthDate");
          if (mValue != null){
            String value = dataBean.getBirthDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
          if (mValue != null){
            String value = dataBean.getBirthFileNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthState");
          if (mValue != null){
            String value = dataBean.getBirthState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BlockRecall");
          if (mValue != null){
            String value = dataBean.getBlockRecall();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
          if (mValue != null){
            String value = dataBean.getEligibleVFC();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Email");
          if (mValue != null){
            String value = dataBean.getEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Ethnicity");
          if (mValue != null){
            String value = dataBean.getEthnicity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCity();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCountry();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
          if (mValue != null){
            String value = dataBean.getFacilityAddressCounty();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
          if (mValue != null){
            String value = dataBean.getFacilityAddressState();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
          if (mValue != null){
            String value = dataBean.getFacilityAddressStreet2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
          if (mValue != null){
            String value = dataBean.getFacilityAddressZip();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
          if (mValue != null){
            String value = dataBean.getFacilityEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityFax");
          if (mValue != null){
            String value = dataBean.getFacilityFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
          if (mValue != null){
            String value = dataBean.getFacilityHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityName");
          if (mValue != null){
            String value = dataBean.getFacilityName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
          if (mValue != null){
            String value = dataBean.getFacilityPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
          if (mValue != null){
            String value = dataBean.getFacilityPhysicalAddress();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Gender");
          if (mValue != null){
            String value = dataBean.getGender();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
          if (mValue != null){
            String value = dataBean.getHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("InactiveCode");
          if (mValue != null){
            String value = dataBean.getInactiveCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
          if (mValue != null){
            String value = dataBean.getManagedCarePlanName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
          if (mValue != null){
            String value = dataBean.getMedicaidNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
          if (mValue != null){
            String value = dataBean.getMedicalRecordNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
          if (mValue != null){
            String value = dataBean.getMotherMaidenName();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameFirst");
          if (mValue != null){
            String value = dataBean.getNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameLast");
          if (mValue != null){
            String value = dataBean.getNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameMiddle");
          if (mValue != null){
            String value = dataBean.getNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("NameSuffix");
          if (mValue != null){
            String value = dataBean.getNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
          if (mValue != null){
            String value = dataBean.getPatientExternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientId");
          if (mValue != null){
            String value = dataBean.getPatientId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Phone");
          if (mValue != null){
            String value = dataBean.getPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
          if (mValue != null){
            String value = dataBean.getPhysicalAddressStreet1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
          if (mValue != null){
            String value = dataBean.getPhysicianBomexNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
          if (mValue != null){
            String value = dataBean.getPhysicianDONumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
          if (mValue != null){
            String value = dataBean.getPhysicianEmail();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
          if (mValue != null){
            String value = dataBean.getPhysicianFax();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
          if (mValue != null){
            String value = dataBean.getPhysicianHealthDistrict();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
          if (mValue != null){
            String value = dataBean.getPhysicianInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
          if (mValue != null){
            String value = dataBean.getPhysicianNameFirst();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
          if (mValue != null){
            String value = dataBean.getPhysicianNameLast();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
          if (mValue != null){
            String value = dataBean.getPhysicianNameMiddle();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
          if (mValue != null){
            String value = dataBean.getPhysicianNameSuffix();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
          if (mValue != null){
            String value = dataBean.getPhysicianPhone();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
          if (mValue != null){
            String value = dataBean.getPhysicianSSN();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
          if (mValue != null){
            String value = dataBean.getPhysicianTypeCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
          if (mValue != null){
            String value = dataBean.getPrimaryLanguage();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ProgramList");
          if (mValue != null){
            String value = dataBean.getProgramList();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race");
          if (mValue != null){
            String value = dataBean.getRace();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
          if (mValue != null){
            String value = dataBean.getSchoolDistrictCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // The same bean set id used for PID is used here. Nothing in this method numbers the
          // segments.
          mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
          if (mValue != null){
            String value = dataBean.getSegmentSetId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
          if (mValue != null){
            String value = dataBean.getSocialSecurityNumber();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
          if (mValue != null){
            String value = dataBean.getStateRegistryId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
          if (mValue != null){
            String value = dataBean.getImmunizationRegistryStatus();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Deceased");
          if (mValue != null){
            String value = dataBean.getDeceased();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PublicityCode");
          if (mValue != null){
            String value = dataBean.getPublicityCode();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Comment");
          if (mValue != null){
            String value = dataBean.getComment();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
          if (mValue != null){
            String value = dataBean.getPatientInternalId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
          if (mValue != null){
            String value = dataBean.getPatientMpiId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Consent");
          if (mValue != null){
            String value = dataBean.getConsent();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable1();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable6();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable7();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
          if (mValue != null){
            String value = dataBean.getMiscellaneousVariable8();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
          if (mValue != null){
            String value = dataBean.getBirthMultiple();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race2");
          if (mValue != null){
            String value = dataBean.getRace2();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race3");
          if (mValue != null){
            String value = dataBean.getRace3();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race4");
          if (mValue != null){
            String value = dataBean.getRace4();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("Race5");
          if (mValue != null){
            String value = dataBean.getRace5();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
          if (mValue != null){
            String value = dataBean.getEligibleVFCEffectiveDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
          if (mValue != null){
            String value = dataBean.getConsentSignedDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AddressType");
          if (mValue != null){
            String value = dataBean.getAddressType();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
          if (mValue != null){
            String value = dataBean.getFacilityIdImmTrac();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
          if (mValue != null){
            String value = dataBean.getAffirmationProvider();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
          if (mValue != null){
            String value = dataBean.getAffirmationDate();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
          if (mValue != null){
            String value = dataBean.getPatientImmtracId();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
          if (mValue != null){
            String value = dataBean.getConsentDisaster();
            if (value == null) value = "\"\"";
            if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
            {
              Object name = mValue.getName(params);
              params.put(name, value);
            }
          }
          // Same order as for PID: every value goes into params first, then fields are set on s,
          // then the globals are merged back.
          Constructor.setFieldValues(s, params, mMessage, props, service);
          // After this merge, any segment built later starts from globals that include what PV1
          // produced.
          mergeGlobalsBack(params, props.getGlobalHashMap());
        }
        
      } else if (segmentId.equals("NK1")) {
        // peak is used only to learn the parent level of the NK1 group. dig_1 is given the
        // original walker, not nextWalker, so it is the original walker's position that moves.
        Grammar.Walker nextWalker = walker.peak("NK1");
        // The parent level taken from the NK1 group is passed to dig_1 for every bean, so each
        // repeat is walked at the same level.
        String new_parentLevel = nextWalker.getParentLevel();
        boolean flag = false;
        // flag records only whether the iterator had at least one element. It stays true even if
        // the loop breaks early.
        for (Iterator i = dataBean.getNextOfKinIterator(); i.hasNext();) {
          flag = true;
          // The cast assumes the iterator yields only NextOfKinDataBean objects. Any other element
          // type throws ClassCastException.
          NextOfKinDataBean childDataBean = (NextOfKinDataBean) i.next();
          dig_1(message, walker, childDataBean, new_parentLevel, props);
          // Stops feeding beans once the grammar allows no further NK1 repeat. Any remaining
          // next-of-kin beans are dropped without an error. For example, with three beans, if
          // canGoNext reports false after the second, the third never reaches dig_1.
          if (walker.canGoNext("NK1") == false) break;
        }
        // A non-empty list counts as emitted output. The walker moves on within parentLevel, and
        // rotating is cleared just as it is after PID or PV1.
        if (flag) {
          // The walker is asked for the next segment only after the whole group has been handled,
          // so every NK1 repeat is written before anything that follows it.
          nextSegment = walker.getNextDownTheLine(parentLevel);
          rotating = false;
        }
        else {
          // The list was empty, so no NK1 is written. The three-argument form skips this segment
          // and passes the current rotating value unchanged. rotating is not cleared here, because
          // nothing was emitted.
          nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
        };
        
      } else if (segmentId.equals("RXA")) {
        // Same pattern as NK1. peak supplies only the child parent level, and dig_2 is given the
        // original walker.
        Grammar.Walker nextWalker = walker.peak("RXA");
        // The parent level for the vaccination group is read once and reused for every bean in the
        // list.
        String new_parentLevel = nextWalker.getParentLevel();
        boolean flag = false;
        // Each vaccination bean goes through dig_2 in the iterator's order. flag marks that the
        // list was not empty.
        for (Iterator i = dataBean.getVaccinationIterator(); i.hasNext();) {
          flag = true;
          // The cast assumes every element is a VaccinationDataBean. Any other element type throws
          // ClassCastException.
          VaccinationDataBean childDataBean = (VaccinationDataBean) i.next();
          dig_2(message, walker, childDataBean, new_parentLevel, props);
          // Vaccination beans left over when the grammar allows no further RXA repeat are dropped
          // without an error.
          if (walker.canGoNext("RXA") == false) break;
        }
        // At least one vaccination was handed to dig_2, so the walker moves on within parentLevel
        // and rotating is cleared.
        if (flag) {
          // As with NK1, the next segment is chosen only after the whole RXA group has been handed
          // to dig_2.
          nextSegment = walker.getNextDownTheLine(parentLevel);
          rotating = false;
        }
        else {
          // The vaccination list was empty, so no RXA is written and the segment is skipped with
          // the current rotating value.
          nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
        };
        
      } else {
        // Segment ids other than PID, PV1, NK1 and RXA get no segment from this method. The walker
        // is moved past them using the current rotating value.
        nextSegment = walker.getNextDownTheLine(segmentId, parentLevel, rotating);
      };
    };
    // Moves the walker to the end of this loop even when no segment was written, so the caller
    // continues after the whole loop.
    walker.advanceToEndOfLoop(parentLevel);
  }

}
