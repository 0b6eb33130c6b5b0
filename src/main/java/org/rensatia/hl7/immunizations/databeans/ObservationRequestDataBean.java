/*
 * Holds the data of one observation request: the facility fields required by FacilityDataBean, a
 * guardian's name and relationship, a sample draw date and type, and an ordered list of
 * observation results. Results are created only through addObservationResult, which hands each one
 * the CodeWrapper this bean got at construction and appends it. They are read back in insertion
 * order through getObservationResultIterator. All other members are plain String accessors that
 * store and return values unchanged, starting from empty strings.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.rensatia.hl7.core.CodeWrapper;

public class ObservationRequestDataBean implements FacilityDataBean
{

  /**
   * Transient, so it is skipped when the bean is serialized and is null afterwards; results added
   * after that would receive null.
   */
  protected transient CodeWrapper codeWrapper = null;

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
  private String guardianNameFirst = "";
  private String guardianNameLast = "";
  private String guardianNameMiddle = "";
  private String guardianNameSuffix = "";
  private String guardianRelationship = "";
  /**
   * Raw list of ObservationResultDataBean instances in the order they were added; only
   * addObservationResult appends to it.
   */
  private List observationResultList = new ArrayList();
  private String sampleDrawDate = "";
  private String sampleType = "";

  /**
   * Creates the result instead of accepting one, so every result shares this bean's codeWrapper.
   * The caller fills the returned bean, and because the list holds that same object, later changes
   * to it show through the iterator.
   */
  public ObservationResultDataBean addObservationResult()
  {
    ObservationResultDataBean o = new ObservationResultDataBean(codeWrapper);
    observationResultList.add(o);
    return o;
  }

  /**
   * Returns an iterator over the live internal list, not a copy: calling remove on it deletes the
   * result from this bean, and adding a result while iterating makes the iterator's next call
   * throw ConcurrentModificationException.
   */
  public Iterator getObservationResultIterator()
  {
    return observationResultList.iterator();
  }

  /**
   * The wrapper is kept only to pass on to results made by addObservationResult; no check is made,
   * so a null wrapper is passed on as well.
   */
  public ObservationRequestDataBean(CodeWrapper codeWrapper)
  {
    this.codeWrapper = codeWrapper;
  }

  public String getFacilityAddressCity()
  {
    return facilityAddressCity;
  }

  public String getFacilityAddressCountry()
  {
    return facilityAddressCountry;
  }

  public String getFacilityAddressCounty()
  {
    return facilityAddressCounty;
  }

  public String getFacilityAddressState()
  {
    return facilityAddressState;
  }

  public String getFacilityAddressStreet1()
  {
    return facilityAddressStreet1;
  }

  public String getFacilityAddressStreet2()
  {
    return facilityAddressStreet2;
  }

  public String getFacilityAddressZip()
  {
    return facilityAddressZip;
  }

  public String getFacilityEmail()
  {
    return facilityEmail;
  }

  public String getFacilityFax()
  {
    return facilityFax;
  }

  public String getFacilityHealthDistrict()
  {
    return facilityHealthDistrict;
  }

  public String getFacilityName()
  {
    return facilityName;
  }

  public String getFacilityPhone()
  {
    return facilityPhone;
  }

  public String getFacilityPhysicalAddress()
  {
    return facilityPhysicalAddress;
  }

  public String getGuardianNameFirst()
  {
    return guardianNameFirst;
  }

  public String getGuardianNameLast()
  {
    return guardianNameLast;
  }

  public String getGuardianNameMiddle()
  {
    return guardianNameMiddle;
  }

  public String getGuardianNameSuffix()
  {
    return guardianNameSuffix;
  }

  public String getGuardianRelationship()
  {
    return guardianRelationship;
  }

  public String getSampleDrawDate()
  {
    return sampleDrawDate;
  }

  public String getSampleType()
  {
    return sampleType;
  }

  /**
   * Like every setter in this class, it stores the argument without null handling, so passing null
   * makes the matching getter return null rather than the initial empty string.
   */
  public void setFacilityAddressCity(String facilityAddressCity)
  {
    this.facilityAddressCity = facilityAddressCity;
  }

  public void setFacilityAddressCountry(String facilityAddressCountry)
  {
    this.facilityAddressCountry = facilityAddressCountry;
  }

  public void setFacilityAddressCounty(String facilityAddressCounty)
  {
    this.facilityAddressCounty = facilityAddressCounty;
  }

  public void setFacilityAddressState(String facilityAddressState)
  {
    this.facilityAddressState = facilityAddressState;
  }

  public void setFacilityAddressStreet1(String facilityAddressStreet1)
  {
    this.facilityAddressStreet1 = facilityAddressStreet1;
  }

  public void setFacilityAddressStreet2(String facilityAddressStreet2)
  {
    this.facilityAddressStreet2 = facilityAddressStreet2;
  }

  public void setFacilityAddressZip(String facilityAddressZip)
  {
    this.facilityAddressZip = facilityAddressZip;
  }

  public void setFacilityEmail(String facilityEmail)
  {
    this.facilityEmail = facilityEmail;
  }

  public void setFacilityFax(String facilityFax)
  {
    this.facilityFax = facilityFax;
  }

  public void setFacilityHealthDistrict(String facilityHealthDistrict)
  {
    this.facilityHealthDistrict = facilityHealthDistrict;
  }

  public void setFacilityName(String facilityName)
  {
    this.facilityName = facilityName;
  }

  public void setFacilityPhone(String facilityPhone)
  {
    this.facilityPhone = facilityPhone;
  }

  public void setFacilityPhysicalAddress(String facilityPhysicalAddress)
  {
    this.facilityPhysicalAddress = facilityPhysicalAddress;
  }

  /**
   * The guardian fields are separate from the facility fields and are not part of
   * FacilityDataBean, so code working through that interface cannot reach them.
   */
  public void setGuardianNameFirst(String guardianNameFirst)
  {
    this.guardianNameFirst = guardianNameFirst;
  }

  public void setGuardianNameLast(String guardianNameLast)
  {
    this.guardianNameLast = guardianNameLast;
  }

  public void setGuardianNameMiddle(String guardianNameMiddle)
  {
    this.guardianNameMiddle = guardianNameMiddle;
  }

  public void setGuardianNameSuffix(String guardianNameSuffix)
  {
    this.guardianNameSuffix = guardianNameSuffix;
  }

  public void setGuardianRelationship(String guardianRelationship)
  {
    this.guardianRelationship = guardianRelationship;
  }

  /**
   * The date is kept as a raw string, with no parsing or format check.
   */
  public void setSampleDrawDate(String sampleDrawDate)
  {
    this.sampleDrawDate = sampleDrawDate;
  }

  public void setSampleType(String sampleType)
  {
    this.sampleType = sampleType;
  }

  public String getFacilityIdLocal()
  {
    return facilityIdLocal;
  }

  public void setFacilityIdLocal(String facilityIdLocal)
  {
    this.facilityIdLocal = facilityIdLocal;
  }

  public String getFacilityIdRemote()
  {
    return facilityIdRemote;
  }

  public void setFacilityIdRemote(String facilityIdRemote)
  {
    this.facilityIdRemote = facilityIdRemote;
  }

  public String getFacilityIdImmTrac()
  {
    return facilityIdImmTrac;
  }

  public void setFacilityIdImmTrac(String facilityIdImmTrac)
  {
    this.facilityIdImmTrac = facilityIdImmTrac;
  }

}
