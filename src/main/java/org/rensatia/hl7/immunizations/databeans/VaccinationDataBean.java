/*
 * Holds one vaccination record as flat strings covering the vaccine, the administering facility
 * and the physician, plus a list of child observation results. Values arrive through setters, most
 * of which turn null into the empty string, so the defaults and the blank checks in merge can rely
 * on non-null text. The shared codeWrapper goes into every Code built by the lookup methods and
 * into each observation result created through addObservationResult. Two records count as equal
 * when vaccination date, CPT code and CVX code match. merge lets a newer record borrow any blank
 * field from an older one.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.rensatia.hl7.core.Code;
import org.rensatia.hl7.core.CodeWrapper;

/**
 * Implements PhysicianDataBean. Identity for equality and hashing comes from three fields only, so
 * two beans that differ in facility, lot number or physician still compare equal.
 */
public class VaccinationDataBean implements PhysicianDataBean {

  /**
   * Code-table helper passed to each Code from the lookup methods and to each
   * ObservationResultDataBean. It is transient, so Java serialization skips it; a deserialized
   * bean holds null here and passes that null on unchanged.
   */
  protected transient CodeWrapper codeWrapper = null;
  
  /**
   * Candidate values for informationSource. They are not final, and setInformationSource does not
   * check them; it stores any string given.
   */
  public static String INFORMATION_SOURCE_HISTORICAL = "01";
  public static String INFORMATION_SOURCE_NEW = "00";
  
  /**
   * Every field starts as the empty string rather than null, so a fresh bean returns "" from each
   * getter and merge sees every field as blank.
   */
  private String administeredAmount = "";
  private String actionCode = "";
  private String site = "";
  private String route = "";
  private String comment = "";
  private String dose = "";
  private String deletionDate = "";
  private String eligibleVFC = "";
  private String enteredByIdRemote = "";
  private String facilityAddressCity = "";
  private String facilityAddressCountry = "";
  private String facilityAddressCounty = "";
  private String facilityAddressState = "";
  private String facilityAddressStreet1 = "";
  private String facilityAddressStreet2 = "";
  private String facilityAddressZip = "";
  private String facilityEmail = "";
  private String facilityFax = "";
  private String facilityHealthDistrict = "";
  private String facilityIdLocal = "";
  private String facilityIdRemote = "";
  private String facilityIdImmTrac = "";
  private String facilityName = "";
  private String facilityPhone = "";
  private String facilityPhysicalAddress = "";
  private String formVISGivenDate = "";
  private String healthDistrict = "";
  private String informationSource = "";
  private String indurationTB = "";
  private String indication = "";
  private String physicianBomexNumber = "";
  private String physicianDONumber = "";
  private String physicianEmail = "";
  private String physicianFax = "";
  private String physicianHealthDistrict = "";
  private String physicianIdLocal = "";
  private String physicianIdRemote = "";
  private String physicianNameFirst = "";
  private String physicianNameLast = "";
  private String physicianNameMiddle = "";
  private String physicianNameSuffix = "";
  private String physicianPhone = "";
  private String physicianSSN = "";
  private String physicianTypeCode = "";
  private String procedureCodeClassification = "";
  private String publicationDateVIS1 = "";
  private String publicationDateVIS2 = "";
  private String publicationDateVIS3 = "";
  private String publicationDateVIS4 = "";
  private String tbIndurationResult = "";
  /**
   * vaccinationDate, vaccineCodeCPT and vaccineCodeCVX form the identity used by equals and
   * hashCode. They are assigned only through emptyIfNull setters or through merge, which copies
   * the same field from another bean. So they are never null, and equals can call equals on them
   * directly.
   */
  private String vaccinationDate = "";
  private String vaccineCodeCPT = "";
  private String vaccineCodeCVX = "";
  private String vaccineCodePCI = "";
  private String vaccineEligibleVFC = "";
  private String vaccineHealthDistrict = "";
  private String vaccineLotNumber = "";
  private String vaccineManufacturer = "";
  private String vaccineManufacturerCode = "";
  private String vaccineName = "";
  private String vaccinePubliclySupplied = "";
  private String validVaccine = "";
  private String visFormGivenDate = "";
  private String vaccinator = "";
  private String recorder = "";
  private String parentalConsent = "";
  private String instructionsGiven = "";
  private String vaccineExpirationDate = "";
  private String systemEntryTimestamp = "";
  /**
   * Child observation results in insertion order, filled by addObservationResult. merge does not
   * carry these across from the older record.
   */
  private List observationResults = new ArrayList();
  
  /**
   * Creates an empty observation result bound to this bean's codeWrapper, appends it to the list
   * and returns it so the caller fills it in place. The list keeps that same object, so later
   * changes to it show up through the iterator.
   */
  public ObservationResultDataBean addObservationResult()
  {
    ObservationResultDataBean observationResult = new ObservationResultDataBean(codeWrapper);
    observationResults.add(observationResult);
    return observationResult;
  }

  /**
   * Returns a live iterator over the backing ArrayList. Calling remove on it drops the result from
   * this bean. Calling addObservationResult during iteration makes the next iterator step throw
   * ConcurrentModificationException.
   */
  public Iterator getObservationResultIterator()
  {
    return observationResults.iterator();
  }

  /**
   * codeWrapper may be any value, including null. It is stored as is and handed on without a
   * check.
   */
  public VaccinationDataBean(CodeWrapper codeWrapper) {
    this.codeWrapper = codeWrapper;
  }
  
  /**
   * Used by most setters to keep fields non-null. An empty string passes through unchanged, so
   * null and "" end up stored identically.
   */
  protected String emptyIfNull(String value)
  {
    if (value == null)
      return "";
    return value;
  }
  
  /**
   * Compares only the three identity fields. Any other type, or null, gives false because
   * instanceof fails. Example: two beans with vaccinationDate "d1", CPT "" and CVX "03" are equal
   * even if their lot numbers differ.
   */
  public boolean equals(Object o)
  {
    if (o instanceof VaccinationDataBean)
    {
      VaccinationDataBean vac = (VaccinationDataBean) o;
      return (this.vaccinationDate.equals(vac.vaccinationDate))
      && (this.vaccineCodeCPT.equals(vac.vaccineCodeCPT))
      && (this.vaccineCodeCVX.equals(vac.vaccineCodeCVX));
    }
    else
      return false;
  }

  /**
   * Combines the same three fields as equals, so equal beans hash alike. Example: date "" and CPT
   * "" each hash to 0, and CVX "1" hashes to 49, giving 31 * (31 * 0 + 0) + 49 = 49. Setters and
   * merge can change these fields, so do not change them while the bean sits in a HashSet or
   * serves as a HashMap key, or lookups will miss it.
   */
  public int hashCode()
  {
    int result = vaccinationDate.hashCode();
    result = 31 * result + vaccineCodeCPT.hashCode();
    result = 31 * result + vaccineCodeCVX.hashCode();
    return result;
  }
  
  public String getActionCode() {
    return actionCode;
  }

  /**
   * Reads the same site field as getSite, so the two getters return the same value.
   */
  public String getAnatomicalSite() {
    return this.site;
  }

  public String getDeletionDate() {
    return deletionDate;
  }

  public String getFacilityAddressCity() {
    return this.facilityAddressCity;
  }

  public String getFacilityAddressCountry() {
    return this.facilityAddressCountry;
  }

  public String getFacilityAddressCounty() {
    return this.facilityAddressCounty;
  }

  public String getFacilityAddressState() {
    return this.facilityAddressState;
  }

  public String getFacilityAddressStreet1() {
    return this.facilityAddressStreet1;
  }

  public String getFacilityAddressStreet2() {
    return this.facilityAddressStreet2;
  }

  public String getFacilityAddressZip() {
    return this.facilityAddressZip;
  }

  public String getFacilityEmail() {
    return this.facilityEmail;
  }

  public String getFacilityFax() {
    return this.facilityFax;
  }

  public String getFacilityHealthDistrict() {
    return this.facilityHealthDistrict;
  }

  public String getFacilityName() {
    return this.facilityName;
  }

  public String getFacilityPhone() {
    return this.facilityPhone;
  }

  public String getFacilityPhysicalAddress() {
    return this.facilityPhysicalAddress;
  }

  public String getFormVISGivenDate() {
    return this.formVISGivenDate;
  }

  public String getIndurationTB() {
    return this.indurationTB;
  }

  public String getPhysicianBomexNumber() {
    return this.physicianBomexNumber;
  }

  public String getPhysicianDONumber() {
    return this.physicianDONumber;
  }

  public String getPhysicianEmail() {
    return this.physicianEmail;
  }

  public String getPhysicianFax() {
    return this.physicianFax;
  }

  public String getPhysicianHealthDistrict() {
    return this.physicianHealthDistrict;
  }

  public String getPhysicianNameFirst() {
    return this.physicianNameFirst;
  }

  public String getPhysicianNameLast() {
    return this.physicianNameLast;
  }

  public String getPhysicianNameMiddle() {
    return this.physicianNameMiddle;
  }

  public String getPhysicianNameSuffix() {
    return this.physicianNameSuffix;
  }

  public String getPhysicianPhone() {
    return this.physicianPhone;
  }

  public String getPhysicianSSN() {
    return this.physicianSSN;
  }

  public String getPhysicianTypeCode() {
    return this.physicianTypeCode;
  }

  public String getPublicationDateVIS1() {
    return this.publicationDateVIS1;
  }

  public String getPublicationDateVIS2() {
    return this.publicationDateVIS2;
  }

  public String getPublicationDateVIS3() {
    return this.publicationDateVIS3;
  }

  public String getPublicationDateVIS4() {
    return this.publicationDateVIS4;
  }

  public String getRoute() {
    return this.route;
  }

  public String getSite() {
    return this.site;
  }

  public String getVaccinationDate() {
    return this.vaccinationDate;
  }

  public String getVaccineCodeCPT() {
    return this.vaccineCodeCPT;
  }

  public String getVaccineCodeCVX() {
    return this.vaccineCodeCVX;
  }

  public String getVaccineCodePCI() {
    return this.vaccineCodePCI;
  }

  public String getVaccineEligibleVFC() {
    return this.vaccineEligibleVFC;
  }

  public String getVaccineHealthDistrict() {
    return this.vaccineHealthDistrict;
  }

  public String getVaccineLotNumber() {
    return this.vaccineLotNumber;
  }

  public String getVaccineManufacturer() {
    return this.vaccineManufacturer;
  }

  public String getVaccineManufacturerCode() {
    return this.vaccineManufacturerCode;
  }

  public String getVaccineName() {
    return this.vaccineName;
  }

  /**
   * Each lookup builds a new Code from the raw field value, a fixed code-system name and the
   * shared codeWrapper. An empty field is passed through as "" rather than skipped, and nothing is
   * cached between calls.
   */
  public Code lookupFacilityAddressCountry() {
    return new Code(facilityAddressCountry,"HL70212",codeWrapper);
  }

  public Code lookupFacilityAddressState() {
    return new Code(facilityAddressState,"STATES",codeWrapper);
  }

  public Code lookupPhysicianTypeCode() {
    return new Code(physicianTypeCode,"HL7-RXA-10",codeWrapper);
  }

  /**
   * This method and lookupVaccineCodeCVX read the two code fields that also drive equals. Beans
   * that are equal therefore yield Code objects built from the same values.
   */
  public Code lookupVaccineCodeCPT() {
    return new Code(vaccineCodeCPT,"CPT",codeWrapper);
  }

  public Code lookupVaccineCodeCVX() {
    return new Code(vaccineCodeCVX,"CVX",codeWrapper);
  }

  public Code lookupVaccineManufacturerCode() {
    return new Code(vaccineManufacturerCode,"HL70227",codeWrapper);
  }

  /**
   * Fills each blank field of this bean (null or length 0) from oldVaccination and leaves
   * non-blank fields alone, so the newer values win. Example: facilityName "" with old "Clinic A"
   * becomes "Clinic A", while lot number "L7" stays "L7" even if old has "L9". Only the fields
   * tested below are merged; actionCode, site, route, comment, dose, the IDs, the flags and the
   * observation results keep this bean's values. A null oldVaccination throws NullPointerException
   * only when the first blank field is reached.
   */
  public void merge(VaccinationDataBean oldVaccination) {    
    if ((this.deletionDate == null) || (this.deletionDate.length() == 0)) {
      this.deletionDate = oldVaccination.deletionDate;
    }
    if ((this.facilityAddressCity == null) || (this.facilityAddressCity.length() == 0)) {
      this.facilityAddressCity = oldVaccination.facilityAddressCity;
    }
    if ((this.facilityAddressCounty == null) || (this.facilityAddressCounty.length() == 0)) {
      this.facilityAddressCounty = oldVaccination.facilityAddressCounty;
    }
    if ((this.facilityAddressCountry == null) || (this.facilityAddressCountry.length() == 0)) {
      this.facilityAddressCountry = oldVaccination.facilityAddressCountry;
    }
    if ((this.facilityAddressState == null) || (this.facilityAddressState.length() == 0)) {
      this.facilityAddressState = oldVaccination.facilityAddressState;
    }
    if ((this.facilityAddressStreet1 == null) || (this.facilityAddressStreet1.length() == 0)) {
      this.facilityAddressStreet1 = oldVaccination.facilityAddressStreet1;
    }
    if ((this.facilityAddressStreet2 == null) || (this.facilityAddressStreet2.length() == 0)) {
      this.facilityAddressStreet2 = oldVaccination.facilityAddressStreet2;
    }
    if ((this.facilityAddressZip == null) || (this.facilityAddressZip.length() == 0)) {
      this.facilityAddressZip = oldVaccination.facilityAddressZip;
    }
    if ((this.facilityEmail == null) || (this.facilityEmail.length() == 0)) {
      this.facilityEmail = oldVaccination.facilityEmail;
    }
    if ((this.facilityFax == null) || (this.facilityFax.length() == 0)) {
      this.facilityFax = oldVaccination.facilityFax;
    }
    if ((this.facilityHealthDistrict == null) || (this.facilityHealthDistrict.length() == 0)) {
      this.facilityHealthDistrict = oldVaccination.facilityHealthDistrict;
    }
    if ((this.facilityName == null) || (this.facilityName.length() == 0)) {
      this.facilityName = oldVaccination.facilityName;
    }
    if ((this.facilityPhone == null) || (this.facilityPhone.length() == 0)) {
      this.facilityPhone = oldVaccination.facilityPhone;
    }
    if ((this.facilityPhysicalAddress == null) || (this.facilityPhysicalAddress.length() == 0)) {
      this.facilityPhysicalAddress = oldVaccination.facilityPhysicalAddress;
    }
    if ((this.formVISGivenDate == null) || (this.formVISGivenDate.length() == 0)) {
      this.formVISGivenDate = oldVaccination.formVISGivenDate;
    }
    if ((this.indurationTB == null) || (this.indurationTB.length() == 0)) {
      this.indurationTB = oldVaccination.indurationTB;
    }
    if ((this.publicationDateVIS1 == null) || (this.publicationDateVIS1.length() == 0)) {
      this.publicationDateVIS1 = oldVaccination.publicationDateVIS1;
    }
    if ((this.publicationDateVIS2 == null) || (this.publicationDateVIS2.length() == 0)) {
      this.publicationDateVIS2 = oldVaccination.publicationDateVIS2;
    }
    if ((this.publicationDateVIS3 == null) || (this.publicationDateVIS3.length() == 0)) {
      this.publicationDateVIS3 = oldVaccination.publicationDateVIS3;
    }
    if ((this.publicationDateVIS4 == null) || (this.publicationDateVIS4.length() == 0)) {
      this.publicationDateVIS4 = oldVaccination.publicationDateVIS4;
    }
    // Filling vaccinationDate here, and the CPT and CVX codes further down, can change the results
    // of equals and hashCode. Merge before relying on the bean's identity.
    if ((this.vaccinationDate == null) || (this.vaccinationDate.length() == 0)) {
      this.vaccinationDate = oldVaccination.vaccinationDate;
    }
    if ((this.physicianBomexNumber == null) || (this.physicianBomexNumber.length() == 0)) {
      this.physicianBomexNumber = oldVaccination.physicianBomexNumber;
    }
    if ((this.physicianDONumber == null) || (this.physicianDONumber.length() == 0)) {
      this.physicianDONumber = oldVaccination.physicianDONumber;
    }
    if ((this.physicianEmail == null) || (this.physicianEmail.length() == 0)) {
      this.physicianEmail = oldVaccination.physicianEmail;
    }
    if ((this.physicianFax == null) || (this.physicianFax.length() == 0)) {
      this.physicianFax = oldVaccination.physicianFax;
    }
    if ((this.physicianHealthDistrict == null) || (this.physicianHealthDistrict.length() == 0)) {
      this.physicianHealthDistrict = oldVaccination.physicianHealthDistrict;
    }
    if ((this.physicianNameFirst == null) || (this.physicianNameFirst.length() == 0)) {
      this.physicianNameFirst = oldVaccination.physicianNameFirst;
    }
    if ((this.physicianNameLast == null) || (this.physicianNameLast.length() == 0)) {
      this.physicianNameLast = oldVaccination.physicianNameLast;
    }
    if ((this.physicianNameMiddle == null) || (this.physicianNameMiddle.length() == 0)) {
      this.physicianNameMiddle = oldVaccination.physicianNameMiddle;
    }
    if ((this.physicianNameSuffix == null) || (this.physicianNameSuffix.length() == 0)) {
      this.physicianNameSuffix = oldVaccination.physicianNameSuffix;
    }
    if ((this.physicianPhone == null) || (this.physicianPhone.length() == 0)) {
      this.physicianPhone = oldVaccination.physicianPhone;
    }
    if ((this.physicianSSN == null) || (this.physicianSSN.length() == 0)) {
      this.physicianSSN = oldVaccination.physicianSSN;
    }
    if ((this.physicianTypeCode == null) || (this.physicianTypeCode.length() == 0)) {
      this.physicianTypeCode = oldVaccination.physicianTypeCode;
    }
    if ((this.vaccineCodeCPT == null) || (this.vaccineCodeCPT.length() == 0)) {
      this.vaccineCodeCPT = oldVaccination.vaccineCodeCPT;
    }
    if ((this.vaccineCodePCI == null) || (this.vaccineCodePCI.length() == 0)) {
      this.vaccineCodePCI = oldVaccination.vaccineCodePCI;
    }
    if ((this.vaccineCodeCVX == null) || (this.vaccineCodeCVX.length() == 0)) {
      this.vaccineCodeCVX = oldVaccination.vaccineCodeCVX;
    }
    if ((this.vaccineName == null) || (this.vaccineName.length() == 0)) {
      this.vaccineName = oldVaccination.vaccineName;
    }
    if ((this.vaccineEligibleVFC == null) || (this.vaccineEligibleVFC.length() == 0)) {
      this.vaccineEligibleVFC = oldVaccination.vaccineEligibleVFC;
    }
    if ((this.vaccineHealthDistrict == null) || (this.vaccineHealthDistrict.length() == 0)) {
      this.vaccineHealthDistrict = oldVaccination.vaccineHealthDistrict;
    }
    if ((this.vaccineLotNumber == null) || (this.vaccineLotNumber.length() == 0)) {
      this.vaccineLotNumber = oldVaccination.vaccineLotNumber;
    }
    if ((this.vaccineManufacturer == null) || (this.vaccineManufacturer.length() == 0)) {
      this.vaccineManufacturer = oldVaccination.vaccineManufacturer;
    }
    if ((this.vaccineManufacturerCode == null) || (this.vaccineManufacturerCode.length() == 0)) {
      this.vaccineManufacturerCode = oldVaccination.vaccineManufacturerCode;
    }
  }

  /**
   * These setters pass the value through emptyIfNull, so a null argument stores "" and merge
   * treats it as a missing value.
   */
  public void setActionCode(String value) {
    this.actionCode = emptyIfNull(value);
  }

  /**
   * Writes the same site field that setSite writes. Unlike setSite, it turns null into "".
   */
  public void setAnatomicalSite(String value) {
    this.site = emptyIfNull(value);
  }

  public void setDeletionDate(String value) {
    this.deletionDate = emptyIfNull(value);
  }

  public void setFacilityAddressCity(String value) {
    this.facilityAddressCity = emptyIfNull(value);
  }

  public void setFacilityAddressCountry(String value) {
    this.facilityAddressCountry = emptyIfNull(value);
  }

  public void setFacilityAddressCounty(String value) {
    this.facilityAddressCounty = emptyIfNull(value);
  }

  public void setFacilityAddressState(String value) {
    this.facilityAddressState = emptyIfNull(value);
  }

  public void setFacilityAddressStreet1(String value) {
    this.facilityAddressStreet1 = emptyIfNull(value);
  }

  public void setFacilityAddressStreet2(String value) {
    this.facilityAddressStreet2 = emptyIfNull(value);
  }

  public void setFacilityAddressZip(String value) {
    this.facilityAddressZip = emptyIfNull(value);
  }

  public void setFacilityEmail(String value) {
    this.facilityEmail = emptyIfNull(value);
  }

  public void setFacilityFax(String value) {
    this.facilityFax = emptyIfNull(value);
  }

  public void setFacilityHealthDistrict(String value) {
    this.facilityHealthDistrict = emptyIfNull(value);
  }

  public void setFacilityName(String value) {
    this.facilityName = emptyIfNull(value);
  }

  public void setFacilityPhone(String value) {
    this.facilityPhone = emptyIfNull(value);
  }

  public void setFacilityPhysicalAddress(String value) {
    this.facilityPhysicalAddress = emptyIfNull(value);
  }

  public void setFormVISGivenDate(String value) {
    this.formVISGivenDate = emptyIfNull(value);
  }

  public void setIndurationTB(String value) {
    this.indurationTB = emptyIfNull(value);
  }

  public void setPhysicianBomexNumber(String value) {
    this.physicianBomexNumber = emptyIfNull(value);
  }

  public void setPhysicianDONumber(String value) {
    this.physicianDONumber = emptyIfNull(value);
  }

  public void setPhysicianEmail(String value) {
    this.physicianEmail = emptyIfNull(value);
  }

  public void setPhysicianFax(String value) {
    this.physicianFax = emptyIfNull(value);
  }

  public void setPhysicianHealthDistrict(String value) {
    this.physicianHealthDistrict = emptyIfNull(value);
  }

  public void setPhysicianNameFirst(String value) {
    this.physicianNameFirst = emptyIfNull(value);
  }

  public void setPhysicianNameLast(String value) {
    this.physicianNameLast = emptyIfNull(value);
  }

  public void setPhysicianNameMiddle(String value) {
    this.physicianNameMiddle = emptyIfNull(value);
  }

  public void setPhysicianNameSuffix(String value) {
    this.physicianNameSuffix = emptyIfNull(value);
  }

  public void setPhysicianPhone(String value) {
    this.physicianPhone = emptyIfNull(value);
  }

  public void setPhysicianSSN(String value) {
    this.physicianSSN = emptyIfNull(value);
  }

  public void setPhysicianTypeCode(String value) {
    this.physicianTypeCode = emptyIfNull(value);
  }

  public void setPublicationDateVIS1(String value) {
    this.publicationDateVIS1 = emptyIfNull(value);
  }

  public void setPublicationDateVIS2(String value) {
    this.publicationDateVIS2 = emptyIfNull(value);
  }

  public void setPublicationDateVIS3(String value) {
    this.publicationDateVIS3 = emptyIfNull(value);
  }

  public void setPublicationDateVIS4(String value) {
    this.publicationDateVIS4 = emptyIfNull(value);
  }

  public void setVaccinationDate(String value) {
    this.vaccinationDate = emptyIfNull(value);
  }

  public void setVaccineCodeCPT(String value) {
    this.vaccineCodeCPT = emptyIfNull(value);
  }

  public void setVaccineCodeCVX(String value) {
    this.vaccineCodeCVX = emptyIfNull(value);
  }

  public void setVaccineCodePCI(String value) {
    this.vaccineCodePCI = emptyIfNull(value);
  }

  public void setVaccineEligibleVFC(String value) {
    this.vaccineEligibleVFC = emptyIfNull(value);
  }

  public void setVaccineHealthDistrict(String value) {
    this.vaccineHealthDistrict = emptyIfNull(value);
  }

  public void setVaccineLotNumber(String value) {
    this.vaccineLotNumber = emptyIfNull(value);
  }

  public void setVaccineManufacturer(String value) {
    this.vaccineManufacturer = emptyIfNull(value);
  }

  public void setVaccineManufacturerCode(String value) {
    this.vaccineManufacturerCode = emptyIfNull(value);
  }

  public void setVaccineName(String value) {
    this.vaccineName = emptyIfNull(value);
  }

  /**
   * From here on, the getters and setters store and return values as given, so these fields can
   * hold null if a caller passes it. merge does not touch any of them.
   */
  public String getInformationSource() {
    return informationSource;
  }

  /**
   * Accepts any string, including null and values other than INFORMATION_SOURCE_HISTORICAL and
   * INFORMATION_SOURCE_NEW.
   */
  public void setInformationSource(String informationSource) {
    this.informationSource = informationSource;
  }

  public String getIndication() {
    return indication;
  }

  public void setIndication(String indication) {
    this.indication = indication;
  }

  /**
   * healthDistrict is separate from the facility, physician and vaccine health districts. merge
   * fills those three but not this one.
   */
  public String getHealthDistrict() {
    return healthDistrict;
  }

  public void setHealthDistrict(String healthDistrict) {
    this.healthDistrict = healthDistrict;
  }

  public String getTbIndurationResult() {
    return tbIndurationResult;
  }

  public void setTbIndurationResult(String tbIndurationResult) {
    this.tbIndurationResult = tbIndurationResult;
  }

  /**
   * visFormGivenDate is a separate field from formVISGivenDate, and setting one leaves the other
   * unchanged. Only formVISGivenDate is filled by merge.
   */
  public String getVisFormGivenDate() {
    return visFormGivenDate;
  }

  public void setVisFormGivenDate(String visFormGivenDate) {
    this.visFormGivenDate = visFormGivenDate;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * eligibleVFC is independent of vaccineEligibleVFC, which has its own accessors and is the one
   * merge fills.
   */
  public String getEligibleVFC() {
    return eligibleVFC;
  }

  public void setEligibleVFC(String eligibleVFC) {
    this.eligibleVFC = eligibleVFC;
  }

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

  public String getParentalConsent() {
    return parentalConsent;
  }

  public void setParentalConsent(String parentalConsent) {
    this.parentalConsent = parentalConsent;
  }

  public String getInstructionsGiven() {
    return instructionsGiven;
  }

  /**
   * The parameter name differs from the field, but the value lands in instructionsGiven, which
   * getInstructionsGiven reads.
   */
  public void setInstructionsGiven(String vaccineInstructionsGiven) {
    this.instructionsGiven = vaccineInstructionsGiven;
  }

  public String getVaccineExpirationDate() {
    return vaccineExpirationDate;
  }

  /**
   * Stored as an opaque string; no date format is parsed or checked here.
   */
  public void setVaccineExpirationDate(String vaccineExpirationDate) {
    this.vaccineExpirationDate = vaccineExpirationDate;
  }

  public String getEnteredByIdRemote() {
    return enteredByIdRemote;
  }

  public void setEnteredByIdRemote(String enteredByIdRemote) {
    this.enteredByIdRemote = enteredByIdRemote;
  }

  public String getVaccinePubliclySupplied() {
    return vaccinePubliclySupplied;
  }

  public void setVaccinePubliclySupplied(String vaccinePubliclySupplied) {
    this.vaccinePubliclySupplied = vaccinePubliclySupplied;
  }

  /**
   * Stored as free text; nothing here restricts the values it may hold.
   */
  public String getValidVaccine() {
    return validVaccine;
  }

  public void setValidVaccine(String validVaccine) {
    this.validVaccine = validVaccine;
  }

  public String getProcedureCodeClassification() {
    return procedureCodeClassification;
  }

  public void setProcedureCodeClassification(String procedureCodeClassification) {
    this.procedureCodeClassification = procedureCodeClassification;
  }

  public String getDose() {
    return dose;
  }

  public void setDose(String dose) {
    this.dose = dose;
  }

  public String getAdministeredAmount() {
    return administeredAmount;
  }

  public void setAdministeredAmount(String administeredAmount) {
    this.administeredAmount = administeredAmount;
  }

  /**
   * Writes route without converting null, so getRoute returns whatever was stored, including null.
   */
  public void setRoute(String route) {
    this.route = route;
  }

  /**
   * Writes the site field shared with setAnatomicalSite and getAnatomicalSite, and stores null as
   * given.
   */
  public void setSite(String site) {
    this.site = site;
  }

  public String getFacilityIdImmTrac() {
    return facilityIdImmTrac;
  }

  public void setFacilityIdImmTrac(String facilityIdImmTrac) {
    this.facilityIdImmTrac = facilityIdImmTrac;
  }

  public String getVaccinator() {
    return vaccinator;
  }

  public void setVaccinator(String vaccinator) {
    this.vaccinator = vaccinator;
  }

  public String getRecorder() {
    return recorder;
  }

  public void setRecorder(String recorder) {
    this.recorder = recorder;
  }

  public String getSystemEntryTimestamp() {
    return systemEntryTimestamp;
  }

  /**
   * Stored as an opaque string; no timestamp format is parsed or checked here.
   */
  public void setSystemEntryTimestamp(String systemEntryTimestamp) {
    this.systemEntryTimestamp = systemEntryTimestamp;
  }
  
}
