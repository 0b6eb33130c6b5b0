package org.rensatia.hl7.immunizations.translators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.Constructor;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.AckTranslator;
import org.rensatia.hl7.core.databeans.MessageProperties;
import org.rensatia.hl7.immunizations.databeans.NextOfKinDataBean;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;
import org.rensatia.hl7.immunizations.databeans.VaccinationDataBean;

/**
 * Translator for query result messages.
 */
public class QueryResultTranslator extends AckTranslator {


	/**
	 * Builds the segments of one loop level of a query result for a single patient. PID, PD1 and
	 * PV1 are created here and filled from the patient bean. An NK1 group is written for each next
	 * of kin through dig_1_1, and an ORC/RXA group for each vaccination through dig_1_2. Every
	 * other segment the grammar offers at this level is skipped. The walker is shared with those
	 * calls and with the caller, so where it stands after each step decides what is handled next.
	 * Grammar.ValidateException is not caught here. Segments added to the message before it is
	 * thrown are not removed by this method.
	 */
	public void dig_1(Message message, Grammar.Walker walker, PatientDataBean bean, String parentLevel, MessageProperties messageProperties) throws Grammar.ValidateException {
		// start with the first segment around the loop
		boolean firstTime = true;
		// A null name means the loop offers no segment at all. In that case the while loop never
		// runs, and the walker is still moved to the end of the loop below.
		String segName = walker.getFirstAroundLoop(parentLevel);
		// Every branch has to move segName forward, either through getNextDownTheLine or after the
		// group handling. A branch that left it unchanged would repeat forever.
		while (segName != null) {
			// Each visit to one of these names writes exactly one segment, and it is always filled
			// from this same patient bean. If the walker offers one of these names twice, two
			// segments with the same values are written.
			if ((segName.equals("PD1")) 
				|| (segName.equals("PID")) 
				|| (segName.equals("PV1")) 
				) 
			{
				// remember which segment is written, segName moves on below
				String segmentId = segName;
				//  create the segment
				Segment segment = new Segment(segmentId);
				//  add to the output message
				message.add(segment);
				            
				
				// move the walker past this segment
				walker.next(segmentId);
				// Once any segment has been written, firstTime stays false for the rest of the
				// loop; nothing sets it back to true. It is only read by the three-argument
				// getNextDownTheLine calls that skip a segment.
				firstTime = false;
				
				// look up the next segment to handle
				segName = walker.getNextDownTheLine(parentLevel);
				
					// Branches on segmentId rather than segName, because the lookup above has
					// already moved segName on to the next segment. The three branches differ only
					// in which segment's metadata is read. Their value lists are the same entry
					// for entry, so a value added to one branch is not picked up by the other two.
					if (segmentId.equals("PID")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// params is a shallow copy of the global map, so every put below changes
						// only the copy. The global map sees these values only when
						// mergeGlobalsBack runs after the fields are set. If anything throws
						// before then, the globals keep their earlier values. getValueSetMap was
						// called with the copy before any bean value was put into it, so it saw
						// the globals only. mValue and value are shared by every block below. Each
						// block assigns mValue before testing it and assigns value before reading
						// it, so nothing carries over from one block to the next.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// The segment metadata decides which bean values this segment takes. A key absent from
	// mValueMap gives null and the whole block is skipped, so a bean getter is only called when
	// the segment lists that value. A key that differs from the metadata name in any way also
	// finds nothing, and that value is dropped without an error. The blocks run in the fixed order
	// written here, whatever order the metadata holds its values in.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		// A missing bean value becomes a two-character string of double quotes, not an empty
		// string, so the name always gets an entry in params. In HL7 v2, two double quotes in a
		// field mean an explicit null.
		if (value == null) value = "\"\"";
		// Translation runs after the null substitution, so the two-quote placeholder is also
		// passed to translateToExternal when this value needs translation. Moving this line above
		// the null check would pass null instead.
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		// The name is worked out from params, so values put by earlier blocks can change the name
		// a later value is stored under. If two values resolve to the same name, the later block
		// in this list overwrites the earlier one. A global with the same name is overwritten in
		// the copy only, and the new value reaches the global map only through mergeGlobalsBack.
		params.put(paramName, value);
	}
							
	// Same steps as the block above. The remote and local facility ids are separate bean values
	// under separate metadata names, and neither one stands in for the other when it is missing.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// The alias names are read and substituted one at a time. A bean with only some alias parts
	// set gets the two-quote placeholder for each missing part, not for the alias as a whole.
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// The birth date is put in params exactly as the bean returns it, or as translateToExternal
	// returns it. Nothing here checks or reformats it.
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// Race, and Race2 through Race5 further down, are separate values, each looked up under its
	// own key. A segment that lists only some of them gets only those.
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// MiscellaneousVariable1 through MiscellaneousVariable8 follow the same rule as every other
	// value. Each one is only read if the metadata lists it under exactly that key.
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PID. A value the metadata lists that has no
	// block in this list never gets a bean value put into params, so it keeps whatever the global
	// copy already held, if anything.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					else if (segmentId.equals("PV1")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// Same process as the PID branch, but driven by the PV1 metadata. The full
						// patient value list is offered here too, and only the names the PV1
						// metadata lists are read from the bean.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// As in the PID branch, a value not listed for this segment is skipped. A missing bean value
	// becomes the two-quote placeholder before translation.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		// A name shared with an earlier segment's value is worked out again here from this
		// segment's own copy of the globals. The values the PID branch merged back are already in
		// that copy.
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PV1. Listed values without a block keep their
	// global value, or have no entry at all.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					else if (segmentId.equals("PD1")) {
						// get the segment meta data for value lookup and translation
						MetaData.SegmentInfo mSegment = mMessage.getSegment(segmentId);

						// work on a copy of the globals, they are merged back afterwards
						Map params = new HashMap<>(messageProperties.getGlobalHashMap());
						
						// get the values this segment takes from the bean
						Map mValueMap = mSegment.getValueSetMap(params);
						// Same process as the PID and PV1 branches, driven by the PD1 metadata,
						// with the same full list of patient values.
						MetaData.Value mValue = null;
						String value = null;
						
						
	// The lookup, placeholder and translation steps match the other two branches exactly. Only the
	// metadata behind mValueMap differs.
	mValue = (MetaData.Value)mValueMap.get("FacilityIdLocal");
	if (mValue != null) {
		value = bean.getFacilityIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdRemote");
	if (mValue != null) {
		value = bean.getFacilityIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdLocal");
	if (mValue != null) {
		value = bean.getPhysicianIdLocal();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianIdRemote");
	if (mValue != null) {
		value = bean.getPhysicianIdRemote();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasFirst");
	if (mValue != null) {
		value = bean.getAliasFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasLast");
	if (mValue != null) {
		value = bean.getAliasLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AliasMiddle");
	if (mValue != null) {
		value = bean.getAliasMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthOrder");
	if (mValue != null) {
		value = bean.getBirthOrder();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthPlace");
	if (mValue != null) {
		value = bean.getBirthPlace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SystemEntryUsername");
	if (mValue != null) {
		value = bean.getSystemEntryUsername();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCity");
	if (mValue != null) {
		value = bean.getAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCountry");
	if (mValue != null) {
		value = bean.getAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressCounty");
	if (mValue != null) {
		value = bean.getAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressState");
	if (mValue != null) {
		value = bean.getAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet1");
	if (mValue != null) {
		value = bean.getAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressStreet2");
	if (mValue != null) {
		value = bean.getAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressZip");
	if (mValue != null) {
		value = bean.getAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthCountry");
	if (mValue != null) {
		value = bean.getBirthCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthDate");
	if (mValue != null) {
		value = bean.getBirthDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthFileNumber");
	if (mValue != null) {
		value = bean.getBirthFileNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthState");
	if (mValue != null) {
		value = bean.getBirthState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BlockRecall");
	if (mValue != null) {
		value = bean.getBlockRecall();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFC");
	if (mValue != null) {
		value = bean.getEligibleVFC();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Email");
	if (mValue != null) {
		value = bean.getEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Ethnicity");
	if (mValue != null) {
		value = bean.getEthnicity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCity");
	if (mValue != null) {
		value = bean.getFacilityAddressCity();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCountry");
	if (mValue != null) {
		value = bean.getFacilityAddressCountry();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressCounty");
	if (mValue != null) {
		value = bean.getFacilityAddressCounty();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressState");
	if (mValue != null) {
		value = bean.getFacilityAddressState();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet1");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressStreet2");
	if (mValue != null) {
		value = bean.getFacilityAddressStreet2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityAddressZip");
	if (mValue != null) {
		value = bean.getFacilityAddressZip();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityEmail");
	if (mValue != null) {
		value = bean.getFacilityEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityFax");
	if (mValue != null) {
		value = bean.getFacilityFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityHealthDistrict");
	if (mValue != null) {
		value = bean.getFacilityHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityName");
	if (mValue != null) {
		value = bean.getFacilityName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhone");
	if (mValue != null) {
		value = bean.getFacilityPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityPhysicalAddress");
	if (mValue != null) {
		value = bean.getFacilityPhysicalAddress();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Gender");
	if (mValue != null) {
		value = bean.getGender();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("HealthDistrict");
	if (mValue != null) {
		value = bean.getHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("InactiveCode");
	if (mValue != null) {
		value = bean.getInactiveCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanDate");
	if (mValue != null) {
		value = bean.getManagedCarePlanDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanId");
	if (mValue != null) {
		value = bean.getManagedCarePlanId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ManagedCarePlanName");
	if (mValue != null) {
		value = bean.getManagedCarePlanName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicaidNumber");
	if (mValue != null) {
		value = bean.getMedicaidNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MedicalRecordNumber");
	if (mValue != null) {
		value = bean.getMedicalRecordNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MotherMaidenName");
	if (mValue != null) {
		value = bean.getMotherMaidenName();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameFirst");
	if (mValue != null) {
		value = bean.getNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameLast");
	if (mValue != null) {
		value = bean.getNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameMiddle");
	if (mValue != null) {
		value = bean.getNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("NameSuffix");
	if (mValue != null) {
		value = bean.getNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientExternalId");
	if (mValue != null) {
		value = bean.getPatientExternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientId");
	if (mValue != null) {
		value = bean.getPatientId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Phone");
	if (mValue != null) {
		value = bean.getPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicalAddressStreet1");
	if (mValue != null) {
		value = bean.getPhysicalAddressStreet1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianBomexNumber");
	if (mValue != null) {
		value = bean.getPhysicianBomexNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianDONumber");
	if (mValue != null) {
		value = bean.getPhysicianDONumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianEmail");
	if (mValue != null) {
		value = bean.getPhysicianEmail();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianFax");
	if (mValue != null) {
		value = bean.getPhysicianFax();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianHealthDistrict");
	if (mValue != null) {
		value = bean.getPhysicianHealthDistrict();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianInternalId");
	if (mValue != null) {
		value = bean.getPhysicianInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameFirst");
	if (mValue != null) {
		value = bean.getPhysicianNameFirst();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameLast");
	if (mValue != null) {
		value = bean.getPhysicianNameLast();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameMiddle");
	if (mValue != null) {
		value = bean.getPhysicianNameMiddle();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianNameSuffix");
	if (mValue != null) {
		value = bean.getPhysicianNameSuffix();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianPhone");
	if (mValue != null) {
		value = bean.getPhysicianPhone();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianSSN");
	if (mValue != null) {
		value = bean.getPhysicianSSN();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PhysicianTypeCode");
	if (mValue != null) {
		value = bean.getPhysicianTypeCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PrimaryLanguage");
	if (mValue != null) {
		value = bean.getPrimaryLanguage();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ProgramList");
	if (mValue != null) {
		value = bean.getProgramList();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race");
	if (mValue != null) {
		value = bean.getRace();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SchoolDistrictCode");
	if (mValue != null) {
		value = bean.getSchoolDistrictCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SegmentSetId");
	if (mValue != null) {
		value = bean.getSegmentSetId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("SocialSecurityNumber");
	if (mValue != null) {
		value = bean.getSocialSecurityNumber();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("StateRegistryId");
	if (mValue != null) {
		value = bean.getStateRegistryId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ImmunizationRegistryStatus");
	if (mValue != null) {
		value = bean.getImmunizationRegistryStatus();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Deceased");
	if (mValue != null) {
		value = bean.getDeceased();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PublicityCode");
	if (mValue != null) {
		value = bean.getPublicityCode();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Comment");
	if (mValue != null) {
		value = bean.getComment();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientInternalId");
	if (mValue != null) {
		value = bean.getPatientInternalId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientMpiId");
	if (mValue != null) {
		value = bean.getPatientMpiId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Consent");
	if (mValue != null) {
		value = bean.getConsent();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable1");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable1();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable2");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable3");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable4");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable5");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable6");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable6();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable7");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable7();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("MiscellaneousVariable8");
	if (mValue != null) {
		value = bean.getMiscellaneousVariable8();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("BirthMultiple");
	if (mValue != null) {
		value = bean.getBirthMultiple();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race2");
	if (mValue != null) {
		value = bean.getRace2();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race3");
	if (mValue != null) {
		value = bean.getRace3();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race4");
	if (mValue != null) {
		value = bean.getRace4();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("Race5");
	if (mValue != null) {
		value = bean.getRace5();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("EligibleVFCEffectiveDate");
	if (mValue != null) {
		value = bean.getEligibleVFCEffectiveDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("ConsentSignedDate");
	if (mValue != null) {
		value = bean.getConsentSignedDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AddressType");
	if (mValue != null) {
		value = bean.getAddressType();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("FacilityIdImmTrac");
	if (mValue != null) {
		value = bean.getFacilityIdImmTrac();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationProvider");
	if (mValue != null) {
		value = bean.getAffirmationProvider();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("AffirmationDate");
	if (mValue != null) {
		value = bean.getAffirmationDate();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	mValue = (MetaData.Value)mValueMap.get("PatientImmtracId");
	if (mValue != null) {
		value = bean.getPatientImmtracId();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							
	// ConsentDisaster is the last value handled for PD1. Listed values without a block keep their
	// global value, or have no entry at all.
	mValue = (MetaData.Value)mValueMap.get("ConsentDisaster");
	if (mValue != null) {
		value = bean.getConsentDisaster();
		if (value == null) value = "\"\"";
		if (mValue.needsTranslation()) value = translateToExternal(mValue, value);
		
		// now set the global value for later use
		String paramName = mValue.getName(params);
		params.put(paramName, value);
	}
							


						
						// fill the segment fields from the collected values
						Constructor.setFieldValues(segment, params, mMessage, messageProperties, service);							
						
						// put the values back into the globals
						mergeGlobalsBack(params, messageProperties.getGlobalHashMap());
					} 
					
				
			}
			else if (segName.equals("NK1")) {
				// look ahead to find the parent level of the next of kin group
				Grammar.Walker nextGrammarWalker = walker.peak(segName);
				// The level for the nested next-of-kin group is taken from the NK1 position the
				// walker looks ahead to, and it is passed to dig_1_1. parentLevel itself is kept
				// for moving on within this loop.
				String new_parentLevel = nextGrammarWalker.getParentLevel();
				// visit records whether at least one next of kin was written. It decides which
				// getNextDownTheLine form runs after the group.
				boolean visit = false;

				// write one group per next of kin bean
				Iterator it = bean.getNextOfKinIterator();
				// An empty iterator writes nothing and leaves visit false. Each element is cast to
				// NextOfKinDataBean, so an element of any other type throws ClassCastException.
				// After each group the loop stops unless the walker can take another NK1. Beans
				// beyond what the grammar allows are left out without an error.
				while (it.hasNext()) {
					// get the next bean to populate messages from
					NextOfKinDataBean nextKinDataBean = (NextOfKinDataBean)it.next();
					// we are visited at least once here, so lets set our flag
					visit = true;
					// now populate the group and let it handle the nested segments below
					dig_1_1(message, walker, nextKinDataBean, new_parentLevel, messageProperties);
					
					// keep going only while the walker can take another NK1
					if (walker.canGoNext(segName))
						continue;
					else
						break;
				}
				
				// After at least one group has been written, the walker has already moved through
				// it, so the next segment is looked up from parentLevel alone. Otherwise the NK1
				// name is skipped with the three-argument form, which also receives firstTime.
				if (visit) {
					// we need to get the next segment back down the line
					segName = walker.getNextDownTheLine(parentLevel);
					// Writing a group counts the same as writing a single segment for the skip
					// logic.
					firstTime = false;
				}
				else {
					// nothing was written, move on to the next segment
					segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
				}
			}
			else if ((segName.equals("ORC")) 
				 || (segName.equals("RXA")) 
							) 
			{
				// look ahead to find the parent level of the vaccination group
				Grammar.Walker nextGrammarWalker = walker.peak("ORC");
				// This branch is entered for either ORC or RXA, but the walker always looks ahead
				// for both names, whichever one triggered it.
				String new_parentLevel = nextGrammarWalker.getParentLevel();
				// visit records whether at least one vaccination was written. It decides which
				// getNextDownTheLine form runs after the loop.
				boolean visit = false;
				// use the shorter parent level of ORC and RXA
				String tmp_parentLevel = walker.peak("RXA").getParentLevel();
				// The two levels are compared by string length only, not by content. Worked
				// example: an ORC level of length 5 and an RXA level of length 3 give the RXA
				// level. On equal lengths the ORC level is kept, because the test is strict.
				if (tmp_parentLevel.length() < new_parentLevel.length())
					new_parentLevel = tmp_parentLevel;

				// write one group per vaccination bean
				Iterator it = bean.getVaccinationIterator();
				// An empty iterator writes nothing and leaves visit false. Each element is cast to
				// VaccinationDataBean, so an element of any other type throws ClassCastException.
				// The loop goes on while the walker can take either an ORC or an RXA next. When
				// neither can follow, the remaining beans are left out without an error.
				while (it.hasNext()) {
					// get the next bean to populate messages from
					VaccinationDataBean vaccinationDataBean = (VaccinationDataBean)it.next();
					// we are visited at least once here, so lets set our flag
					visit = true;
					// now populate the group and let it handle the nested segments below
					dig_1_2(message, walker, vaccinationDataBean, new_parentLevel, messageProperties);
					
					// keep going only while the walker can take another ORC or RXA
					if ((walker.canGoNext("ORC")) 
					 	|| (walker.canGoNext("RXA")) 
					) 
						continue;
					else
						break;
				}
				
				// After at least one group, the next segment is looked up from parentLevel alone.
				// Otherwise the triggering name is skipped with the three-argument form.
				if (visit) {
					// we need to get the next segment back down the line
					segName = walker.getNextDownTheLine(parentLevel);
					// Writing a vaccination group counts the same as writing a single segment for
					// the skip logic.
					firstTime = false;
				}
				else {
					// nothing was written, move on to the next segment
					segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
				}
			}
			else {
				// segment not written here, skip it
				segName = walker.getNextDownTheLine(segName, parentLevel, firstTime);
			}
		}
		// Runs once segName is null, including when the loop offered nothing at all. It moves the
		// walker to the end of this loop level before returning to the caller.
		walker.advanceToEndOfLoop(parentLevel);
	}
}
