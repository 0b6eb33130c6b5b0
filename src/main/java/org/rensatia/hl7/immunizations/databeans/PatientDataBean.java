/*
 * Holds one patient's data for an HL7 vaccination update message as strings that start as "", plus
 * ordered lists of next-of-kin, vaccination and observation-request child beans. Child beans are
 * created only through the add methods, which give each one this bean's code wrapper and append
 * it, and the iterators hand them back in insertion order. The lookup methods turn a stored coded
 * value into a Code on demand by pairing it with a table name and the shared wrapper. merge fills
 * this bean's empty fields from an older bean and folds the old child lists into its own. The name
 * getters split a combined "last, first" value whenever no first name is stored.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.rensatia.hl7.core.Code;
import org.rensatia.hl7.core.CodeWrapper;
import org.rensatia.hl7.core.databeans.MessageDataBean;

/**
 * Relies on the inherited header, codeWrapper and emptyIfNull from MessageDataBean. The facility
 * and physician id accessors just below store and return their argument unchanged, so null can be
 * held there, and merge copies none of those four ids.
 */
public class PatientDataBean extends MessageDataBean implements PhysicianDataBean {
	public String getFacilityIdLocal() {
		return facilityIdLocal;
	}

	public void setFacilityIdLocal(String facilityIdLocal) {
		this.facilityIdLocal = facilityIdLocal;
	}

	public String getFacilityIdRemote() {
		return facilityIdRemote;
	}

	public void setFacilityIdRemote(String facilityIdRemote) {
		this.facilityIdRemote = facilityIdRemote;
	}

	public String getPhysicianIdLocal() {
		return physicianIdLocal;
	}

	public void setPhysicianIdLocal(String physicianIdLocal) {
		this.physicianIdLocal = physicianIdLocal;
	}

	public String getPhysicianIdRemote() {
		return physicianIdRemote;
	}

	public void setPhysicianIdRemote(String physicianIdRemote) {
		this.physicianIdRemote = physicianIdRemote;
	}

	// PATIENT INFORMATION
	private String addressCity = ""; // Street address city - PID-11-3
	/**
	 * Every field starts as an empty string rather than null, so a getter returns "" until
	 * something is set. merge treats both "" and null as missing when it fills from an older bean.
	 */
	private String addressCountry = ""; // HL7 Table 0212
	private String addressCounty = ""; // Codified ID according to user-defined
										// table. PID-11-9
	private String addressState = ""; // Street address state. Codified ID
										// according to user-defined table.
										// PID-11-4
	private String addressStreet1 = ""; // Street Address line 1 - PID-11-1
	private String addressStreet2 = ""; // Street Address line 2 - PID-11-2
	private String addressZip = ""; // Street address postal or Zip code -
									// PID-11-5
	private String addressType = "";
	private String birthCountry = ""; // Birth Country - HL7 Table 0212.
										// PID-23-6
	private String birthDate = ""; // PID-7-1
	private String birthFileNumber = ""; // Birth file number - PV1-50.
	private String birthMultiple = ""; // Birth Multiple - PID-24.
	private String birthOrder = ""; // PID-25
	private String birthPlace = ""; // PID-29.
	private String birthState = ""; // Birth state. Coded ID according to
									// user-defined table. PID-23-5
	private String blockRecall = ""; // HL7 Table 0215
	/**
	 * Free text with a plain setter that skips emptyIfNull. merge still fills it from the old bean
	 * when it is null or empty.
	 */
	private String comment = "";
	private String consent = ""; // Permission to Give Immunization Supplemental
									// Information. HL7 Table 0136
	private String consentSignedDate = ""; // OBX (result type ED) 
	/**
	 * Set and read only through its own accessors. It takes part in neither merge nor any lookup.
	 */
	private String deceased = "";
	private String eligibleVFC = ""; // Eligibility in VFC program. HL7 Table
										// 0064
	private String eligibleVFCEffectiveDate = ""; //Date of Vaccines for Children (VFC) Program - IN1-36.
	private String email = ""; // Patient's email address of last resort.
								// PID-13-4
	private String ethnicity = ""; // HL7 Table 0189
	private String facilityAddressCity = ""; // Facility street address city. ORC
												// -32-3
	private String facilityAddressCountry = ""; // ORC -32-6
	private String facilityAddressCounty = ""; // Facility street address county.
												// ORC -32-9
	private String facilityAddressState = ""; // ORC -32-4
	private String facilityAddressStreet1 = ""; // Facility street address
												// address 1. ORC -32-1
	private String facilityAddressStreet2 = ""; // Facility street address
												// address 2. ORC-32-2
	private String facilityAddressZip = ""; // Facility street address ZIP code.
											// ORC -32-5
	private String facilityEmail = ""; // Facility's email. PID-13-4
	private String facilityFax = ""; // Facility's fax number. PID-13-3
	private String facilityHealthDistrict = ""; // ORC-33 (IMM-36)
	private String facilityIdLocal = ""; // ORC-21
	private String facilityIdRemote = ""; // ORC-21
	/**
	 * Has only a getter and a setter, both plain, and merge does not copy it.
	 */
	private String facilityIdImmTrac = "";
	private String facilityName = ""; // Owning organization's facility. ORC-21
	private String facilityPhone = ""; // Facility's phone. ORC-14
	private String facilityPhysicalAddress = ""; // Owning organization's
													// facility. Field is HD,
													// needs to be looked-up by
													// ORC-21
	
	private String gender = ""; // PID-8
	private String healthDistrict = ""; // PID-10
	private String immunizationRegistryStatus = ""; // Immunization registry
													// status. Codified ID.
													// PID-30
	private String inactiveCode = ""; // PID
	private String managedCarePlanDate = ""; // IN1-36
	private String managedCarePlanId = ""; // IN1-36
	private String managedCarePlanName = ""; // IN1-2-31
	private String medicaidNumber = ""; // IN1-2-11 medicaid-id-number
	private String medicalRecordNumber = ""; // ID assigned by one facility.
												// PID-19.
	private String motherMaidenName = ""; // MPI-3
	private String nameFirst = ""; // First name, PID-5.
	private String affirmationProvider = ""; // HL7 Table 0227
	private String affirmationDate = ""; // HL7 Table 0227
	private String consentDisaster = ""; // Permission for Statewide Disaster
											// Registry Entry. HL7 Table 0136
	private String miscellaneousVariable1 = "";  // Miscellaneous Variable Field 1. obx-5.
	private String miscellaneousVariable2 = ""; // Miscellaneous Variable Field 2. obx-5.
	private String miscellaneousVariable3 = ""; // Miscellaneous Variable Field 3. obx-5.
	private String miscellaneousVariable4 = ""; // Miscellaneous Variable Field 4. obx-5.
	private String miscellaneousVariable5 = ""; // Miscellaneous Variable Field 5. obx-5.
	private String miscellaneousVariable6 = ""; // Miscellaneous Variable Field 6. obx-5.
	private String miscellaneousVariable7 = ""; // Miscellaneous Variable Field 7. obx-5.
	private String miscellaneousVariable8 = ""; // Miscellaneous Variable Field 8. obx-5.

	public String getAliasFirst() {
		return aliasFirst;
	}

	public void setAliasFirst(String aliasFirst) {
		this.aliasFirst = aliasFirst;
	}

	public String getAliasLast() {
		return aliasLast;
	}

	public void setAliasLast(String aliasLast) {
		this.aliasLast = aliasLast;
	}

	public String getAliasMiddle() {
		return aliasMiddle;
	}

	public void setAliasMiddle(String aliasMiddle) {
		this.aliasMiddle = aliasMiddle;
	}

	public String getBirthOrder() {
		return birthOrder;
	}

	public void setBirthOrder(String birthOrder) {
		this.birthOrder = birthOrder;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getSystemEntryUsername() {
		return systemEntryUsername;
	}

	public void setSystemEntryUsername(String systemEntryUsername) {
		this.systemEntryUsername = systemEntryUsername;
	}
	
	/**
	 * May hold a combined "last, first" value. getNameLast and getNameFirst split it at read time
	 * while nameFirst is empty.
	 */
	private String nameLast = ""; // Last (family) name, PID-5
	private String nameMiddle = ""; // Middle name, PID-5
	private String nameSuffix = ""; // PID-5
	private String aliasFirst = ""; // Alias first (given) name, PID-5.
									// PID-5-4-1
	private String aliasLast = ""; // Alias last (family) name, PID-5 PID-5-4-2
	private String aliasMiddle = ""; // Alias middle name, PID-5
	private String systemEntryUsername = ""; // IMM-160
	/**
	 * Raw list of NextOfKinDataBean in insertion order. addNextOfKin numbers each entry by its
	 * position, and merge folds the old bean's kin into this list.
	 */
	private List nextOfKinList = new ArrayList();
	private String patientExternalId = "";
	private String patientImmtracId = "";
	private String patientId = ""; // PID-3.
	private String patientInternalId = ""; // Internal id, PID-2.
	private String patientMpiId = ""; // PID-3
	private String phone = ""; // PID-13-1
	private String physicalAddressStreet1 = ""; // Registry form patient home
												// address. PID-11-1
	private String physicianBomexNumber = "";
	private String physicianDONumber = "";
	private String physicianEmail = "";
	private String physicianFax = "";
	private String physicianHealthDistrict = ""; // Provider county. Codified ID
													// according to
													// user-defined table.
													// PID-10
	private String physicianIdLocal = "";
	private String physicianIdRemote = "";
	private String physicianInternalId = "";
	private String physicianNameFirst = "";
	private String physicianNameLast = "";
	private String physicianNameMiddle = "";
	private String physicianNameSuffix = "";
	private String physicianPhone = "";
	private String physicianSSN = "";
	private String physicianTypeCode = "";
	private String primaryLanguage = ""; // PID-15
	private String programList = ""; // PID
	private String publicityCode  = ""; // Publicity code (PID-18) (Values:  C= T1 - See Only, V = T2 - Share, R = T3 - Restricted)
	/**
	 * race holds the first repeat and race2 to race5 the later ones. Each has its own lookup
	 * against the same table, but merge fills only race.
	 */
	private String race = ""; // PID-10

	private String race2 = ""; // Race field at the time of registration.
								// PID-10(Repeat 2)
	private String race3 = ""; // Race field at the time of registration.
								// PID-10(Repeat 3)
	private String race4 = ""; // Race field at the time of registration.
								// PID-10(Repeat 4)
	private String race5 = ""; // Race field at the time of registration.
								// PID-10(Repeat 5)

	private String schoolDistrictCode = ""; // PID
	private String segmentSetId = ""; // PID-1
	private String socialSecurityNumber = ""; // Patient SSN. PID-19.
	private String stateRegistryId = ""; // PID
	/**
	 * VaccinationDataBean entries in insertion order. merge matches old entries against these by
	 * equals.
	 */
	private List vaccinationList = new ArrayList();
	/**
	 * Filled only through addObservationRequest. merge reads neither this list nor the old bean's.
	 */
	private List observationRequestList = new ArrayList();

	/**
	 * Sets the inherited header to message type VXU with trigger V04, the HL7 v2 unsolicited
	 * vaccination record update. The other constructor delegates here, so every instance gets this
	 * header.
	 */
	public PatientDataBean() {
		super();
		header.setType("VXU");
		header.setTrigger("V04");
	}

	/**
	 * @param codeWrapper
	 */
	public PatientDataBean(CodeWrapper codeWrapper) {
		// Delegating first keeps the header setup. The wrapper stored afterwards is the one passed
		// to every child bean from the add methods and to every Code the lookups build.
		this();
		this.codeWrapper = codeWrapper;
	}

	/**
	 * @return String
	 */
	public String getAddressCity() {
		return addressCity;
	}

	/**
	 * @return String
	 */
	public String getAddressCountry() {
		return this.addressCountry;
	}

	/**
	 * @return String
	 */
	public String getAddressCounty() {
		return this.addressCounty;
	}

	/**
	 * @return String
	 */
	public String getAddressState() {
		return this.addressState;
	}

	/**
	 * @return String
	 */
	public String getAddressStreet1() {
		return this.addressStreet1;
	}

	/**
	 * @return String
	 */
	public String getAddressStreet2() {
		return this.addressStreet2;
	}

	/**
	 * @return String
	 */
	public String getAddressZip() {
		return this.addressZip;
	}

	/**
	 * @return String
	 */
	public String getBirthCountry() {
		return this.birthCountry;
	}

	/**
	 * @return String
	 */
	public String getBirthDate() {
		return this.birthDate;
	}

	/**
	 * @return String
	 */
	public String getBirthFileNumber() {
		return this.birthFileNumber;
	}

	/**
	 * @return String
	 */
	public String getBirthState() {
		return this.birthState;
	}

	/**
	 * @return String
	 */
	public String getBlockRecall() {
		return this.blockRecall;
	}

	/**
	 * @return String
	 */
	public String getEligibleVFC() {
		return this.eligibleVFC;
	}

	/**
	 * @return String
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 * @return String
	 */
	public String getEthnicity() {
		return this.ethnicity;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressCity() {
		return this.facilityAddressCity;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressCountry() {
		return this.facilityAddressCountry;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressCounty() {
		return this.facilityAddressCounty;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressState() {
		return this.facilityAddressState;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressStreet1() {
		return this.facilityAddressStreet1;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressStreet2() {
		return this.facilityAddressStreet2;
	}

	/**
	 * @return String
	 */
	public String getFacilityAddressZip() {
		return this.facilityAddressZip;
	}

	/**
	 * @return String
	 */
	public String getFacilityEmail() {
		return this.facilityEmail;
	}

	/**
	 * @return String
	 */
	public String getFacilityFax() {
		return this.facilityFax;
	}

	/**
	 * @return String
	 */
	public String getFacilityHealthDistrict() {
		return this.facilityHealthDistrict;
	}

	/**
	 * @return String
	 */
	public String getFacilityName() {
		return this.facilityName;
	}

	/**
	 * @return String
	 */
	public String getFacilityPhone() {
		return this.facilityPhone;
	}

	/**
	 * @return String
	 */
	public String getFacilityPhysicalAddress() {
		return this.facilityPhysicalAddress;
	}

	/**
	 * @return String
	 */
	public String getGender() {
		return this.gender;
	}

	/**
	 * @return String
	 */
	public String getHealthDistrict() {
		return healthDistrict;
	}

	/**
	 * @return String
	 */
	public String getInactiveCode() {
		return inactiveCode;
	}

	/**
	 * @return String
	 */
	public String getManagedCarePlanDate() {
		return this.managedCarePlanDate;
	}

	/**
	 * @return String
	 */
	public String getManagedCarePlanId() {
		return this.managedCarePlanId;
	}

	/**
	 * @return String
	 */
	public String getManagedCarePlanName() {
		return this.managedCarePlanName;
	}

	/**
	 * @return String
	 */
	public String getMedicaidNumber() {
		return medicaidNumber;
	}

	/**
	 * @return String
	 */
	public String getMedicalRecordNumber() {
		return this.medicalRecordNumber;
	}

	/**
	 * @return String
	 */
	public String getMotherMaidenName() {
		return this.motherMaidenName;
	}

	/**
	 * @return String
	 */
	public String getNameFirst() {
		// When no first name is stored, a comma in nameLast marks a combined value, and the text
		// after the first comma is returned trimmed. For nameLast "AAA, BB C" the comma sits at
		// index 3 and the result is "BB C". With no comma, the stored first name is returned as
		// is, which may be "" or null.
		if (nameFirst == null || "".equals(nameFirst)) {
			if (nameLast != null) {
				int i = nameLast.indexOf(",");
				if (i != -1) {
					return nameLast.substring((i + 1), nameLast.length())
							.trim();
				}
			}
		}
		return nameFirst;
	}

	/**
	 * @return String
	 */
	public String getNameLast() {
		// The split is decided by the same test on nameFirst, not on nameLast. "AAA, BB C" gives
		// substring(0, 3), which is "AAA". Only the first comma counts, so "A,B,C" yields last "A"
		// here and first "B,C" from getNameFirst.
		if (nameFirst == null || "".equals(nameFirst)) {
			if (nameLast != null) {
				int i = nameLast.indexOf(",");
				if (i != -1) {
					return nameLast.substring(0, i).trim();
				}
			}
		}
		return nameLast;
	}

	/**
	 * @return String
	 */
	public String getNameMiddle() {
		return nameMiddle;
	}

	/**
	 * @return String
	 */
	public String getNameSuffix() {
		return nameSuffix;
	}

	/**
	 * The bean is added first and numbered second, so its id is the list size after the add: the
	 * first kin gets "1" and the second "2". The returned object is the one held in the list, so
	 * callers fill it in place.
	 */
	public NextOfKinDataBean addNextOfKin() {
		NextOfKinDataBean n = new NextOfKinDataBean(codeWrapper);
		nextOfKinList.add(n);
		n.setSegmentSetId(nextOfKinList.size() + "");
		return n;
	}

	/**
	 * Iterates the live list. If addNextOfKin, or a merge that appends, changes the list while
	 * this iterator is in use, its next call throws ConcurrentModificationException, as ArrayList
	 * iterators do.
	 */
	public Iterator getNextOfKinIterator() {
		return nextOfKinList.iterator();
	}

	/**
	 * @return String
	 */
	public String getPatientExternalId() {
		return this.patientExternalId;
	}

	/**
	 * @return String
	 */
	public String getPatientId() {
		return this.patientId;
	}

	/**
	 * @return String
	 */
	public String getPhone() {
		return this.phone;
	}

	/**
	 * @return String
	 */
	public String getPhysicalAddressStreet1() {
		return this.physicalAddressStreet1;
	}

	/**
	 * @return String
	 */
	public String getPhysicianBomexNumber() {
		return this.physicianBomexNumber;
	}

	/**
	 * @return String
	 */
	public String getPhysicianDONumber() {
		return this.physicianDONumber;
	}

	/**
	 * @return String
	 */
	public String getPhysicianEmail() {
		return this.physicianEmail;
	}

	/**
	 * @return String
	 */
	public String getPhysicianFax() {
		return this.physicianFax;
	}

	/**
	 * @return String
	 */
	public String getPhysicianHealthDistrict() {
		return physicianHealthDistrict;
	}

	/**
	 * @return String
	 */
	public String getPhysicianInternalId() {
		return this.physicianInternalId;
	}

	/**
	 * @return String
	 */
	public String getPhysicianNameFirst() {
		return this.physicianNameFirst;
	}

	/**
	 * @return String
	 */
	public String getPhysicianNameLast() {
		return this.physicianNameLast;
	}

	/**
	 * @return String
	 */
	public String getPhysicianNameMiddle() {
		return this.physicianNameMiddle;
	}

	/**
	 * @return String
	 */
	public String getPhysicianNameSuffix() {
		return this.physicianNameSuffix;
	}

	/**
	 * @return String
	 */
	public String getPhysicianPhone() {
		return this.physicianPhone;
	}

	/**
	 * @return String
	 */
	public String getPhysicianSSN() {
		return this.physicianSSN;
	}

	/**
	 * @return String
	 */
	public String getPhysicianTypeCode() {
		return this.physicianTypeCode;
	}

	/**
	 * @return String
	 */
	public String getPrimaryLanguage() {
		return this.primaryLanguage;
	}

	/**
	 * @return String
	 */
	public String getProgramList() {
		return this.programList;
	}

	/**
	 * @return String
	 */
	public String getRace() {
		return this.race;
	}

	/**
	 * @return String
	 */
	public String getSchoolDistrictCode() {
		return this.schoolDistrictCode;
	}

	/**
	 * @return String
	 */
	public String getSegmentSetId() {
		return this.segmentSetId;
	}

	/**
	 * @return String
	 */
	public String getSocialSecurityNumber() {
		return this.socialSecurityNumber;
	}

	/**
	 * @return String
	 */
	public String getStateRegistryId() {
		return this.stateRegistryId;
	}

	/**
	 * Unlike next-of-kin entries, vaccinations get no segment set id here. The new bean shares
	 * this bean's code wrapper and is returned for the caller to fill.
	 */
	public VaccinationDataBean addVaccination() {
		VaccinationDataBean v = new VaccinationDataBean(codeWrapper);
		vaccinationList.add(v);
		return v;
	}

	/**
	 * Built with the shared code wrapper and appended; the caller fills the returned bean in
	 * place.
	 */
	public ObservationRequestDataBean addObservationRequest() {
		ObservationRequestDataBean o = new ObservationRequestDataBean(
				codeWrapper);
		observationRequestList.add(o);
		return o;
	}

	/**
	 * Live iterator in insertion order, with the same concurrent-change rule as the next-of-kin
	 * iterator.
	 */
	public Iterator getVaccinationIterator() {
		return vaccinationList.iterator();
	}

	public Iterator getObservationRequestIterator() {
		return observationRequestList.iterator();
	}

	// CODEWRAPPER LOOKUP METHODS

	/**
	 * @return Code
	 */
	public Code lookupAddressCountry() {
		// Each lookup builds a new Code from the raw stored value, a table name and the shared
		// wrapper. Nothing is cached, so the Code reflects the field at call time. Patient
		// address, birth and facility countries all pass the same table name.
		return new Code(addressCountry, "HL70212", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupAddressState() {
		// Address state, birth state and facility state all pass the STATES table name rather than
		// an HL7 table number.
		return new Code(addressState, "STATES", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupBirthCountry() {
		return new Code(birthCountry, "HL70212", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupBirthState() {
		return new Code(birthState, "STATES", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupBlockRecall() {
		return new Code(blockRecall, "HL70215", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupEthnicity() {
		return new Code(ethnicity, "HL70189", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupFacilityAddressCountry() {
		return new Code(facilityAddressCountry, "HL70212", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupFacilityAddressState() {
		return new Code(facilityAddressState, "STATES", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupGender() {
		return new Code(gender, "HL70001", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupPrimaryLanguage() {
		return new Code(primaryLanguage, "HL70296", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupRace() {
		// All five race repeats use table HL70005, and each repeat has its own method, so a caller
		// that wants every repeat must call all five lookups.
		return new Code(race, "HL70005", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupRace2() {
		return new Code(race2, "HL70005", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupRace3() {
		return new Code(race3, "HL70005", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupRace4() {
		return new Code(race4, "HL70005", codeWrapper);
	}

	/**
	 * @return Code
	 */
	public Code lookupRace5() {
		return new Code(race5, "HL70005", codeWrapper);
	}

	/**
	 * For each field tested below, a null or empty value here takes the old bean's value, and any
	 * non-empty value here wins. For example, phone "" with an old "555" becomes "555", while
	 * phone "1" stays "1". oldPatient must not be null, since its child lists are read
	 * unconditionally. Fields not tested here, such as the race repeats, consents, alias names and
	 * miscellaneous variables, keep this bean's values.
	 */
	public void merge(PatientDataBean oldPatient) {
		// When the old value is also empty or null, that value is copied anyway, so a field can
		// change from "" to null at this point.
		if (addressCity == null || addressCity.length() == 0) {
			addressCity = oldPatient.addressCity;
		}
		if (addressCountry == null || addressCountry.length() == 0) {
			addressCountry = oldPatient.addressCountry;
		}
		if (addressCounty == null || addressCounty.length() == 0) {
			addressCounty = oldPatient.addressCounty;
		}
		if (addressState == null || addressState.length() == 0) {
			addressState = oldPatient.addressState;
		}
		if (addressStreet1 == null || addressStreet1.length() == 0) {
			addressStreet1 = oldPatient.addressStreet1;
		}
		if (addressStreet2 == null || addressStreet2.length() == 0) {
			addressStreet2 = oldPatient.addressStreet2;
		}
		if (addressZip == null || addressZip.length() == 0) {
			addressZip = oldPatient.addressZip;
		}
		if (birthCountry == null || birthCountry.length() == 0) {
			birthCountry = oldPatient.birthCountry;
		}
		if (birthDate == null || birthDate.length() == 0) {
			birthDate = oldPatient.birthDate;
		}
		if (birthFileNumber == null || birthFileNumber.length() == 0) {
			birthFileNumber = oldPatient.birthFileNumber;
		}
		if (birthState == null || birthState.length() == 0) {
			birthState = oldPatient.birthState;
		}
		if (blockRecall == null || blockRecall.length() == 0) {
			blockRecall = oldPatient.blockRecall;
		}
		if (comment == null || comment.length() == 0) {
			comment = oldPatient.comment;
		}
		if (eligibleVFC == null || eligibleVFC.length() == 0) {
			eligibleVFC = oldPatient.eligibleVFC;
		}
		if (email == null || email.length() == 0) {
			email = oldPatient.email;
		}
		if (ethnicity == null || ethnicity.length() == 0) {
			ethnicity = oldPatient.ethnicity;
		}
		if (gender == null || gender.length() == 0) {
			gender = oldPatient.gender;
		}
		if (healthDistrict == null || healthDistrict.length() == 0) {
			healthDistrict = oldPatient.healthDistrict;
		}
		if (inactiveCode == null || inactiveCode.length() == 0) {
			inactiveCode = oldPatient.inactiveCode;
		}
		if (managedCarePlanDate == null || managedCarePlanDate.length() == 0) {
			managedCarePlanDate = oldPatient.managedCarePlanDate;
		}
		if (managedCarePlanId == null || managedCarePlanId.length() == 0) {
			managedCarePlanId = oldPatient.managedCarePlanId;
		}
		if (managedCarePlanName == null || managedCarePlanName.length() == 0) {
			managedCarePlanName = oldPatient.managedCarePlanName;
		}
		if (medicaidNumber == null || medicaidNumber.length() == 0) {
			medicaidNumber = oldPatient.medicaidNumber;
		}
		if (medicalRecordNumber == null || medicalRecordNumber.length() == 0) {
			medicalRecordNumber = oldPatient.medicalRecordNumber;
		}
		if (motherMaidenName == null || motherMaidenName.length() == 0) {
			motherMaidenName = oldPatient.motherMaidenName;
		}
		// Raw fields are used, not the splitting getters, so a combined value in nameLast is
		// copied whole. If this bean has nameLast "AAA, BB" and an empty first name, and the old
		// bean has first name "X", both getters stop splitting afterwards and return "X" and "AAA,
		// BB".
		if (nameFirst == null || nameFirst.length() == 0) {
			nameFirst = oldPatient.nameFirst;
		}
		if (nameLast == null || nameLast.length() == 0) {
			nameLast = oldPatient.nameLast;
		}
		if (nameMiddle == null || nameMiddle.length() == 0) {
			nameMiddle = oldPatient.nameMiddle;
		}
		if (nameSuffix == null || nameSuffix.length() == 0) {
			nameSuffix = oldPatient.nameSuffix;
		}
		if (patientId == null || patientId.length() == 0) {
			patientId = oldPatient.patientId;
		}
		// The setter for this field keeps a null argument as null, and the null test here treats
		// that null as missing.
		if (patientExternalId == null || patientExternalId.length() == 0) {
			patientExternalId = oldPatient.patientExternalId;
		}
		if (phone == null || phone.length() == 0) {
			phone = oldPatient.phone;
		}
		if (primaryLanguage == null || primaryLanguage.length() == 0) {
			primaryLanguage = oldPatient.primaryLanguage;
		}
		if (programList == null || programList.length() == 0) {
			programList = oldPatient.programList;
		}
		if (race == null || race.length() == 0) {
			race = oldPatient.race;
		}
		if (schoolDistrictCode == null || schoolDistrictCode.length() == 0) {
			schoolDistrictCode = oldPatient.schoolDistrictCode;
		}
		if (segmentSetId == null || segmentSetId.length() == 0) {
			segmentSetId = oldPatient.segmentSetId;
		}
		if (socialSecurityNumber == null || socialSecurityNumber.length() == 0) {
			socialSecurityNumber = oldPatient.socialSecurityNumber;
		}
		if (stateRegistryId == null || stateRegistryId.length() == 0) {
			stateRegistryId = oldPatient.stateRegistryId;
		}

		// The facility group, and the physician group after it, follow the same fill rule.
		// physicalAddressStreet1 and the facility and physician id fields are not among them.
		if (facilityAddressCity == null || facilityAddressCity.length() == 0) {
			facilityAddressCity = oldPatient.facilityAddressCity;
		}
		if (facilityAddressCounty == null || facilityAddressCounty.length() == 0) {
			facilityAddressCounty = oldPatient.facilityAddressCounty;
		}
		if (facilityAddressCountry == null || facilityAddressCountry.length() == 0) {
			facilityAddressCountry = oldPatient.facilityAddressCountry;
		}
		if (facilityAddressState == null || facilityAddressState.length() == 0) {
			facilityAddressState = oldPatient.facilityAddressState;
		}
		if (facilityAddressStreet1 == null || facilityAddressStreet1.length() == 0) {
			facilityAddressStreet1 = oldPatient.facilityAddressStreet1;
		}
		if (facilityAddressStreet2 == null || facilityAddressStreet2.length() == 0) {
			facilityAddressStreet2 = oldPatient.facilityAddressStreet2;
		}
		if (facilityAddressZip == null || facilityAddressZip.length() == 0) {
			facilityAddressZip = oldPatient.facilityAddressZip;
		}
		if (facilityEmail == null || facilityEmail.length() == 0) {
			facilityEmail = oldPatient.facilityEmail;
		}
		if (facilityFax == null || facilityFax.length() == 0) {
			facilityFax = oldPatient.facilityFax;
		}
		if (facilityHealthDistrict == null || facilityHealthDistrict.length() == 0) {
			facilityHealthDistrict = oldPatient.facilityHealthDistrict;
		}
		if (facilityName == null || facilityName.length() == 0) {
			facilityName = oldPatient.facilityName;
		}
		if (facilityPhone == null || facilityPhone.length() == 0) {
			facilityPhone = oldPatient.facilityPhone;
		}
		if (facilityPhysicalAddress == null || facilityPhysicalAddress.length() == 0) {
			facilityPhysicalAddress = oldPatient.facilityPhysicalAddress;
		}
		
		
		if (physicianBomexNumber == null || physicianBomexNumber.length() == 0) {
			physicianBomexNumber = oldPatient.physicianBomexNumber;
		}
		if (physicianDONumber == null || physicianDONumber.length() == 0) {
			physicianDONumber = oldPatient.physicianDONumber;
		}
		if (physicianEmail == null || physicianEmail.length() == 0) {
			physicianEmail = oldPatient.physicianEmail;
		}
		if (physicianFax == null || physicianFax.length() == 0) {
			physicianFax = oldPatient.physicianFax;
		}
		if (physicianHealthDistrict == null || physicianHealthDistrict.length() == 0) {
			physicianHealthDistrict = oldPatient.physicianHealthDistrict;
		}
		if (physicianInternalId == null || physicianInternalId.length() == 0) {
			physicianInternalId = oldPatient.physicianInternalId;
		}
		if (physicianNameFirst == null || physicianNameFirst.length() == 0) {
			physicianNameFirst = oldPatient.physicianNameFirst;
		}
		if (physicianNameLast == null || physicianNameLast.length() == 0) {
			physicianNameLast = oldPatient.physicianNameLast;
		}
		if (physicianNameMiddle == null || physicianNameMiddle.length() == 0) {
			physicianNameMiddle = oldPatient.physicianNameMiddle;
		}
		if (physicianNameSuffix == null || physicianNameSuffix.length() == 0) {
			physicianNameSuffix = oldPatient.physicianNameSuffix;
		}
		if (physicianPhone == null || physicianPhone.length() == 0) {
			physicianPhone = oldPatient.physicianPhone;
		}
		if (physicianSSN == null || physicianSSN.length() == 0) {
			physicianSSN = oldPatient.physicianSSN;
		}
		if (physicianTypeCode == null || physicianTypeCode.length() == 0) {
			physicianTypeCode = oldPatient.physicianTypeCode;
		}
		
		// Each old kin is matched against this list with its equals, through contains and then
		// indexOf. On a match, this bean's entry is merged from the old one. Otherwise the old
		// bean object itself is appended after the existing entries, so both patient beans then
		// hold the same reference.
		Iterator it = oldPatient.nextOfKinList.iterator();
		while (it.hasNext()) {
			NextOfKinDataBean old_nok = (NextOfKinDataBean) it.next();
			if (nextOfKinList.contains(old_nok)) {
				int i = nextOfKinList.indexOf(old_nok);
				NextOfKinDataBean new_nok = (NextOfKinDataBean) nextOfKinList.get(i);
				new_nok.merge(old_nok);
			} else {
				nextOfKinList.add(old_nok);
			}
		}
		// Vaccinations follow the same match-or-append rule, keeping the old bean's order for the
		// entries that are appended.
		Iterator it1 = oldPatient.vaccinationList.iterator();
		while (it1.hasNext()) {
			VaccinationDataBean old_vac = (VaccinationDataBean) it1.next();
			if (vaccinationList.contains(old_vac)) {
				int i = vaccinationList.indexOf(old_vac);
				VaccinationDataBean new_vac = (VaccinationDataBean) vaccinationList.get(i);
				new_vac.merge(old_vac);
			} else {
				vaccinationList.add(old_vac);
			}
		}
	}

	/**
	 * @param string
	 */
	public void setAddressCity(String string) {
		// Setters of this form route the argument through the inherited emptyIfNull before storing
		// it.
		addressCity = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setAddressCountry(String string) {
		// A null argument is stored as "" directly, and only non-null values pass through
		// emptyIfNull.
		if (string != null) {
			this.addressCountry = emptyIfNull(string);
		} else {
			this.addressCountry = "";
		}
	}

	/**
	 * @param string
	 */
	public void setAddressCounty(String string) {
		addressCounty = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setAddressState(String string) {
		addressState = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setAddressStreet1(String string) {
		addressStreet1 = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setAddressStreet2(String string) {
		addressStreet2 = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setAddressZip(String string) {
		addressZip = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setBirthCountry(String string) {
		birthCountry = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setBirthDate(String string) {
		birthDate = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setBirthFileNumber(String string) {
		birthFileNumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setBirthState(String string) {
		birthState = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setBlockRecall(String string) {
		blockRecall = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setEligibleVFC(String string) {
		eligibleVFC = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setEmail(String string) {
		email = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setEthnicity(String string) {
		ethnicity = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressCity(String string) {
		facilityAddressCity = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressCountry(String string) {
		facilityAddressCountry = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressCounty(String string) {
		facilityAddressCounty = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressState(String string) {
		facilityAddressState = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressStreet1(String string) {
		facilityAddressStreet1 = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressStreet2(String string) {
		facilityAddressStreet2 = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityAddressZip(String string) {
		facilityAddressZip = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityEmail(String string) {
		facilityEmail = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityFax(String string) {
		facilityFax = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityHealthDistrict(String string) {
		facilityHealthDistrict = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityName(String string) {
		facilityName = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityPhone(String string) {
		facilityPhone = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setFacilityPhysicalAddress(String string) {
		facilityPhysicalAddress = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setGender(String string) {
		gender = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setHealthDistrict(String string) {
		healthDistrict = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setInactiveCode(String string) {
		inactiveCode = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setManagedCarePlanDate(String string) {
		managedCarePlanDate = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setManagedCarePlanId(String string) {
		managedCarePlanId = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setManagedCarePlanName(String string) {
		managedCarePlanName = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setMedicaidNumber(String string) {
		medicaidNumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setMedicalRecordNumber(String string) {
		medicalRecordNumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setMotherMaidenName(String string) {
		motherMaidenName = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setNameFirst(String string) {
		// A non-empty first name switches off the comma split in both name getters.
		nameFirst = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setNameLast(String string) {
		// No splitting happens here. The getters split at read time, and only while nameFirst is
		// null or empty.
		nameLast = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setNameMiddle(String string) {
		nameMiddle = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setNameSuffix(String string) {
		nameSuffix = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPatientExternalId(String string) {
		// Stores the argument without emptyIfNull, so a null argument stays null, and merge then
		// fills it from the old bean.
		patientExternalId = string;
	}

	/**
	 * @param string
	 */
	public void setPatientId(String string) {
		patientId = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhone(String string) {
		phone = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicalAddressStreet1(String string) {
		// Kept apart from addressStreet1, and merge does not copy this field.
		physicalAddressStreet1 = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianBomexNumber(String string) {
		physicianBomexNumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianDONumber(String string) {
		physicianDONumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianEmail(String string) {
		physicianEmail = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianFax(String string) {
		physicianFax = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianHealthDistrict(String string) {
		physicianHealthDistrict = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianInternalId(String string) {
		// Also skips emptyIfNull, so null can be stored, and merge treats that null as missing.
		physicianInternalId = string;
	}

	/**
	 * @param string
	 */
	public void setPhysicianNameFirst(String string) {
		physicianNameFirst = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianNameLast(String string) {
		physicianNameLast = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianNameMiddle(String string) {
		physicianNameMiddle = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianNameSuffix(String string) {
		physicianNameSuffix = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianPhone(String string) {
		physicianPhone = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianSSN(String string) {
		physicianSSN = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPhysicianTypeCode(String string) {
		physicianTypeCode = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setPrimaryLanguage(String string) {
		primaryLanguage = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setProgramList(String string) {
		programList = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setRace(String string) {
		race = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setSchoolDistrictCode(String string) {
		schoolDistrictCode = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setSegmentSetId(String string) {
		// Nothing in this bean numbers the patient's own segment set id, unlike next-of-kin
		// entries, so the caller must set it.
		segmentSetId = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setSocialSecurityNumber(String string) {
		socialSecurityNumber = emptyIfNull(string);
	}

	/**
	 * @param string
	 */
	public void setStateRegistryId(String string) {
		stateRegistryId = emptyIfNull(string);
	}

	public String getImmunizationRegistryStatus() {
		return immunizationRegistryStatus;
	}

	/**
	 * @param string
	 */
	public void setImmunizationRegistryStatus(String string) {
		// Stored unchanged, without emptyIfNull, and merge does not copy it.
		immunizationRegistryStatus = string;
	}

	public String getDeceased() {
		return deceased;
	}

	/**
	 * @param string
	 */
	public void setDeceased(String string) {
		// Stored unchanged, so null is kept as null, and merge does not copy it.
		deceased = string;
	}
	public String getPublicityCode(){
		return this.publicityCode;
	}
	
	public void setPublicityCode(String publicityCode){
		// Stored unchanged. No lookup method exists for this code, so callers read the raw value.
		this.publicityCode = publicityCode;		
	}
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		// Stored without emptyIfNull, yet merge fills comment when it is null or empty.
		this.comment = comment;
	}
	public String getPatientInternalId() {
		return patientInternalId;
	}
	public void setPatientInternalId(String patientInternalId) {
		// Plain setter. Neither this internal id nor the MPI id below is filled by merge.
		this.patientInternalId = patientInternalId;
	}
	public String getPatientMpiId() {
		return patientMpiId;
	}
	public void setPatientMpiId(String patientMpiId) {
		this.patientMpiId = patientMpiId;
	}

	public String getConsent() {
		return consent;
	}

	public void setConsent(String consent) {
		// Stored unchanged. Neither this consent nor the disaster-registry consent has a lookup
		// method or a merge step.
		this.consent = consent;
	}

	/**
	 * @return the miscellaneousVariable1
	 */
	public String getMiscellaneousVariable1() {
		return miscellaneousVariable1;
	}

	/**
	 * @param miscellaneousVariable1 the miscellaneousVariable1 to set
	 */
	public void setMiscellaneousVariable1(String miscellaneousVariable1) {
		// Each slot's setter stores the argument unchanged, including null.
		this.miscellaneousVariable1 = miscellaneousVariable1;
	}

	/**
	 * @return the miscellaneousVariable2
	 */
	public String getMiscellaneousVariable2() {
		return miscellaneousVariable2;
	}

	/**
	 * @param miscellaneousVariable2 the miscellaneousVariable2 to set
	 */
	public void setMiscellaneousVariable2(String miscellaneousVariable2) {
		this.miscellaneousVariable2 = miscellaneousVariable2;
	}

	/**
	 * @return the miscellaneousVariable3
	 */
	public String getMiscellaneousVariable3() {
		return miscellaneousVariable3;
	}

	/**
	 * @param miscellaneousVariable3 the miscellaneousVariable3 to set
	 */
	public void setMiscellaneousVariable3(String miscellaneousVariable3) {
		this.miscellaneousVariable3 = miscellaneousVariable3;
	}

	/**
	 * @return the miscellaneousVariable4
	 */
	public String getMiscellaneousVariable4() {
		return miscellaneousVariable4;
	}

	/**
	 * @param miscellaneousVariable4 the miscellaneousVariable4 to set
	 */
	public void setMiscellaneousVariable4(String miscellaneousVariable4) {
		this.miscellaneousVariable4 = miscellaneousVariable4;
	}

	/**
	 * @return the miscellaneousVariable5
	 */
	public String getMiscellaneousVariable5() {
		return miscellaneousVariable5;
	}

	/**
	 * @param miscellaneousVariable5 the miscellaneousVariable5 to set
	 */
	public void setMiscellaneousVariable5(String miscellaneousVariable5) {
		this.miscellaneousVariable5 = miscellaneousVariable5;
	}

	/**
	 * @return the miscellaneousVariable6
	 */
	public String getMiscellaneousVariable6() {
		return miscellaneousVariable6;
	}

	/**
	 * @param miscellaneousVariable6 the miscellaneousVariable6 to set
	 */
	public void setMiscellaneousVariable6(String miscellaneousVariable6) {
		this.miscellaneousVariable6 = miscellaneousVariable6;
	}

	/**
	 * @return the miscellaneousVariable7
	 */
	public String getMiscellaneousVariable7() {
		return miscellaneousVariable7;
	}

	/**
	 * @param miscellaneousVariable7 the miscellaneousVariable7 to set
	 */
	public void setMiscellaneousVariable7(String miscellaneousVariable7) {
		this.miscellaneousVariable7 = miscellaneousVariable7;
	}

	/**
	 * @return the miscellaneousVariable8
	 */
	public String getMiscellaneousVariable8() {
		return miscellaneousVariable8;
	}

	/**
	 * @param miscellaneousVariable8 the miscellaneousVariable8 to set
	 */
	public void setMiscellaneousVariable8(String miscellaneousVariable8) {
		this.miscellaneousVariable8 = miscellaneousVariable8;
	}
	
	public String getBirthMultiple() {
		return birthMultiple;
	}
	public void setBirthMultiple(String multipleBirth) {
		// The parameter name differs from the field's, but the setter simply stores the value.
		// merge does not copy it.
		this.birthMultiple = multipleBirth;
	}
	
	
	public String getRace2() {
		return race2;
	}
	public void setRace2(String race2) {
		// Stored unchanged, unlike setRace, which routes through emptyIfNull. lookupRace2 reads
		// this field as stored.
		this.race2 = race2;
	}
	public String getRace3() {
		return race3;
	}
	public void setRace3(String race3) {
		this.race3 = race3;
	}
	public String getRace4() {
		return race4;
	}
	public void setRace4(String race4) {
		this.race4 = race4;
	}
	public String getRace5() {
		return race5;
	}
	public void setRace5(String race5) {
		this.race5 = race5;
	}
	
	public String getEligibleVFCEffectiveDate() {
		return eligibleVFCEffectiveDate;
	}
	public void setEligibleVFCEffectiveDate(String eligibleVFCEffectiveDate) {
		// merge fills eligibleVFC but not this effective date, so the two can end up coming from
		// different beans.
		this.eligibleVFCEffectiveDate = eligibleVFCEffectiveDate;
	}
	public String getConsentSignedDate() {
		return consentSignedDate;
	}
	public void setConsentSignedDate(String consentSignedDate) {
		// Plain setter, and merge does not copy this date.
		this.consentSignedDate = consentSignedDate;
	}
	public String getAddressType() {
		return addressType;
	}
	public void setAddressType(String addressType) {
		// Stored unchanged. Nothing else in this bean reads addressType.
		this.addressType = addressType;
	}
	public String getFacilityIdImmTrac() {
		return facilityIdImmTrac;
	}
	public void setFacilityIdImmTrac(String facilityIdImmTrac) {
		// Plain setter, separate from the local and remote facility ids.
		this.facilityIdImmTrac = facilityIdImmTrac;
	}
	public String getAffirmationProvider() {
		return affirmationProvider;
	}
	public void setAffirmationProvider(String affirmationProvider) {
		// The provider and the date below are independent plain fields, and merge touches neither.
		this.affirmationProvider = affirmationProvider;
	}
	public String getAffirmationDate() {
		return affirmationDate;
	}
	public void setAffirmationDate(String affirmationDate) {
		this.affirmationDate = affirmationDate;
	}
	public String getPatientImmtracId() {
		return patientImmtracId;
	}
	public void setPatientImmtracId(String patientImmtracId) {
		// Stored unchanged, separate from patientId and the other patient ids, and not copied by
		// merge.
		this.patientImmtracId = patientImmtracId;
	}
	public String getConsentDisaster() {
		return consentDisaster;
	}
	public void setConsentDisaster(String consentDisaster) {
		// Stored unchanged, and merge does not copy it.
		this.consentDisaster = consentDisaster;
	}
}
