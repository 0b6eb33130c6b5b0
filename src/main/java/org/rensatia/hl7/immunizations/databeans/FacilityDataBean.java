/*
 * Declares a contract of paired String getters and setters for a facility's name, postal address,
 * contact numbers, email, health district and three identifiers, so callers can read and fill
 * facility data without knowing the concrete bean. ObservationRequestDataBean implements it
 * directly and PhysicianDataBean widens it with physician fields. It holds no state of its own,
 * and whether null or empty values are kept is left to each implementer.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.io.Serializable;

/**
 * Extending Serializable makes every implementer serializable by type, so any field an implementer
 * adds must itself serialize, or be marked transient, for writing an instance to succeed.
 */
public interface FacilityDataBean extends Serializable
{

  public abstract String getFacilityAddressCity();

  public abstract String getFacilityAddressCountry();

  public abstract String getFacilityAddressCounty();

  public abstract String getFacilityAddressState();

  public abstract String getFacilityAddressStreet1();

  public abstract String getFacilityAddressStreet2();

  public abstract String getFacilityAddressZip();

  public abstract String getFacilityEmail();

  public abstract String getFacilityFax();

  public abstract String getFacilityHealthDistrict();

  public abstract String getFacilityIdLocal();

  public abstract String getFacilityIdRemote();

  public abstract String getFacilityIdImmTrac();

  public abstract String getFacilityName();

  public abstract String getFacilityPhone();

  public abstract String getFacilityPhysicalAddress();

  /**
   * The setters carry no rule about null; ObservationRequestDataBean stores the argument as given,
   * so a null passed in comes back from the matching getter.
   */
  public abstract void setFacilityAddressCity(String facilityAddressCity);

  public abstract void setFacilityAddressCountry(String facilityAddressCountry);

  public abstract void setFacilityAddressCounty(String facilityAddressCounty);

  public abstract void setFacilityAddressState(String facilityAddressState);

  public abstract void setFacilityAddressStreet1(String facilityAddressStreet1);

  public abstract void setFacilityAddressStreet2(String facilityAddressStreet2);

  public abstract void setFacilityAddressZip(String facilityAddressZip);

  public abstract void setFacilityEmail(String facilityEmail);

  public abstract void setFacilityFax(String facilityFax);

  public abstract void setFacilityHealthDistrict(String facilityHealthDistrict);

  public abstract void setFacilityIdLocal(String facilityIdLocal);

  public abstract void setFacilityIdRemote(String facilityIdRemote);

  public abstract void setFacilityIdImmTrac(String facilityIdImmTrac);

  public abstract void setFacilityName(String facilityName);

  public abstract void setFacilityPhone(String facilityPhone);

  public abstract void setFacilityPhysicalAddress(String facilityPhysicalAddress);

}
