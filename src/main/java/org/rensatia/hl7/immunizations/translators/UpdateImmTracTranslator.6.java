package org.rensatia.hl7.immunizations.translators;
import java.util.Map;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.databeans.MessageTranslator;
import org.rensatia.hl7.immunizations.databeans.PatientDataBean;

/**
 * This class fills a PatientDataBean from a parsed message. PID and PV1 give patient-level fields,
 * and NK1 and RXA each start a child entry on the bean. translateToInternal is not defined in this
 * class and comes from MessageTranslator.
 */
public class UpdateImmTracTranslator extends MessageTranslator{

	/**
	 * Walks the segments of a message, copies patient-level values from PID and PV1
	 * segments into the bean, and hands NK1 and RXA segments to their own walkers.
	 */
	public Segment walk(Segment segment, Grammar.Walker walker, PatientDataBean bean, String parent_level)  throws Grammar.ValidateException{
		// This is the row of the segment the call starts on, read before any advance. The loop
		// compares later rows against it, so it must not be read after walker.next. Nothing in the
		// method catches Grammar.ValidateException. If it is thrown part way, the bean keeps every
		// field and child entry already added.
		int first_row = walker.getRow();
		// Starting peak and peakWalker at the current segment and walker lets the first pass reuse
		// the same code path without moving the walker.
		Segment peak = (segment);
		Grammar.Walker peakWalker = (walker);
		// The first pass always runs, so the segment passed in is handled even if it would fail
		// the level or row test. Each later pass needs a non-null next segment whose peeked
		// position is still a descendant of parent_level and lies on a row after first_row. A row
		// at or before first_row ends the call, and so does leaving parent_level. When peak is
		// null the test stops before peakWalker is read, so the null set in the else branch below
		// is never dereferenced.
		for(boolean first=true;peak != null&&(first||(peakWalker.isDescendent(parent_level)&&first_row<peakWalker.getRow()));first=false){
			segment = peak;
			// On the first pass peakWalker is the walker itself, and it already sits on this
			// segment, so it is not moved. On later passes peakWalker comes from walker.peak, and
			// the real walker is moved here only after the loop test has accepted that segment.
			// When peakWalker is a different object, leaving out this call would let the walker
			// fall behind the segment being read.
			if(walker != peakWalker) {
				walker.next(segment.getId());
			}
			// The segment id alone picks the branch. Ids other than PID, PV1, NK1 and RXA are
			// still consumed by the loop but copy nothing.
			String val = segment.getId();
			// PID and PV1 go through one shared field list. A name that a segment's metadata does
			// not define gives a null MetaData.Value and is skipped. If both segments supply the
			// same field, the value from the segment walked later overwrites the earlier one in
			// the bean.
			if(val.equals("PID") || val.equals("PV1")) {
				Map params = segment.getParameters();
				MetaData.Value mValue;
				// Every block below follows one rule. The field is looked up by its method-name
				// string. Its key comes from mValue.getName(params) and its value from params. The
				// value is translated only when the metadata asks for it, and then passed to the
				// matching bean setter. Because the lookup is by string, a misspelled or unknown
				// name never fails to compile; that field is just silently never set. A new field
				// needs a name here that matches the metadata and a setter on PatientDataBean.
				mValue = segment.getParameterValueByMethodName("FacilityIdLocal");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					// The value is cast without a check. A parameter stored as anything but a
					// String throws ClassCastException here and ends the whole walk.
					String string = (String)object;
					// A null value leaves the bean untouched, so a segment that lacks the field
					// cannot clear a value set earlier. An empty string is not null, so it is
					// stored, and translated first when required.
					if(string != null) {
						// Fields not marked for translation are stored exactly as they appear in
						// the message.
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdLocal(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdRemote");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdRemote(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdLocal");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianIdLocal(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianIdRemote");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianIdRemote(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AliasMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAliasMiddle(string);
					}
				}
				// BirthOrder is kept as a string. Nothing here parses it as a number, so a
				// non-numeric value is not rejected at this point.
				mValue = segment.getParameterValueByMethodName("BirthOrder");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthOrder(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthPlace");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthPlace(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("SystemEntryUsername");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSystemEntryUsername(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCity(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCountry(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressCounty");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressCounty(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressState(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressStreet2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressStreet2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressZip");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressZip(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthCountry(string);
					}
				}
				// BirthDate is stored as the string from the message, after translation when the
				// metadata asks for it. No date parsing or format check happens here.
				mValue = segment.getParameterValueByMethodName("BirthDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthFileNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthFileNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthState(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BlockRecall");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBlockRecall(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFC");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEligibleVFC(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Email");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEmail(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Ethnicity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEthnicity(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCity");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCity(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCountry");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCountry(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressCounty");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressCounty(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressState");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressState(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressStreet2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressStreet2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityAddressZip");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityAddressZip(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityEmail");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityEmail(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityFax");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityFax(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityHealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityHealthDistrict(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityName(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityPhone(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityPhysicalAddress");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityPhysicalAddress(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Gender");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setGender(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("HealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setHealthDistrict(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("InactiveCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setInactiveCode(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ManagedCarePlanName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setManagedCarePlanName(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicaidNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMedicaidNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MedicalRecordNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMedicalRecordNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MotherMaidenName");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMotherMaidenName(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameMiddle(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("NameSuffix");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setNameSuffix(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientExternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientExternalId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Phone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhone(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicalAddressStreet1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicalAddressStreet1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianBomexNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianBomexNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianDONumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianDONumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianEmail");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianEmail(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianFax");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianFax(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianHealthDistrict");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianHealthDistrict(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianInternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianInternalId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameFirst");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameFirst(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameLast");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameLast(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameMiddle");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameMiddle(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianNameSuffix");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianNameSuffix(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianPhone");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianPhone(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianSSN");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianSSN(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PhysicianTypeCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPhysicianTypeCode(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PrimaryLanguage");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPrimaryLanguage(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ProgramList");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setProgramList(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("SchoolDistrictCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSchoolDistrictCode(string);
					}
				}
				// Only one SegmentSetId is kept. If both PID and PV1 map this name, the segment
				// walked later decides the stored value.
				mValue = segment.getParameterValueByMethodName("SegmentSetId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSegmentSetId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("SocialSecurityNumber");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setSocialSecurityNumber(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("StateRegistryId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setStateRegistryId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ImmunizationRegistryStatus");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setImmunizationRegistryStatus(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Deceased");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setDeceased(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PublicityCode");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPublicityCode(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Comment");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setComment(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientInternalId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientInternalId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientMpiId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientMpiId(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Consent");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsent(string);
					}
				}
				// The eight miscellaneous variables are independent. Each is set only when its own
				// name resolves to a non-null value.
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable1");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable1(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable3");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable3(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable4");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable4(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable5");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable5(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable6");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable6(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable7");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable7(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("MiscellaneousVariable8");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setMiscellaneousVariable8(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("BirthMultiple");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setBirthMultiple(string);
					}
				}
				// Race through Race5 are separate fields, each copied on its own. A missing Race2
				// does not shift Race3 into its place.
				mValue = segment.getParameterValueByMethodName("Race2");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace2(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race3");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace3(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race4");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace4(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("Race5");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setRace5(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("EligibleVFCEffectiveDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setEligibleVFCEffectiveDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("ConsentSignedDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsentSignedDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AddressType");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAddressType(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("FacilityIdImmTrac");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setFacilityIdImmTrac(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationProvider");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAffirmationProvider(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("AffirmationDate");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setAffirmationDate(string);
					}
				}
				mValue = segment.getParameterValueByMethodName("PatientImmtracId");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setPatientImmtracId(string);
					}
				}
				// This is the last field copied from PID and PV1. Fields appear in no particular
				// order, and only the overwrite between the two segments depends on walk order.
				mValue = segment.getParameterValueByMethodName("ConsentDisaster");
				if(mValue != null) {
					Object name = mValue.getName(params);
					Object object = params.get(name);
					String string = (String)object;
					if(string != null) {
						if(mValue.needsTranslation()) {
							string = translateToInternal(mValue,string);
						}
						bean.setConsentDisaster(string);
					}
				}
			}
			if(val.equals("NK1")) {
				// Each NK1 reached here adds one new next-of-kin entry to the bean. The walker's
				// current repeat level becomes the parent level of the nested walk. The segment
				// that walk_2 returns replaces segment, so the next peek starts after whatever
				// that nested walk consumed rather than after the NK1 itself.
				segment = walk_2(segment,walker,bean.addNextOfKin(),walker.getRepeatLevel() );
			}
			if(val.equals("RXA")) {
				// This works like the NK1 branch. Each RXA reached here adds one vaccination
				// entry, and the loop resumes after the segment that walk_3 returns.
				segment = walk_3(segment,walker,bean.addVaccination(),walker.getRepeatLevel() );
			}
			peak = (segment.getNextSegment());
			if(peak != null) {
				// This only peeks, so the real walker stays on the current segment. If the loop
				// test then rejects the peeked segment, the caller gets the walker still
				// positioned on the last segment this call consumed.
				peakWalker = walker.peak(peak.getId());
			} else {
				// A null peakWalker only ever goes together with a null peak, which ends the loop
				// before the walker is used.
				peakWalker = null;
			}
		}
		// This is the last segment handled, which may be one returned by a nested walk. The walker
		// is positioned on it, so a caller can continue from its getNextSegment().
		return segment;
	}
}
