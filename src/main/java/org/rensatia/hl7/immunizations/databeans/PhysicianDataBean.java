/*
 * Extends the facility contract with paired String getters and setters for a physician's name
 * parts, phone, fax, email, health district, local and remote ids, SSN, type code, BomexNumber and
 * DONumber. One implementing object therefore carries both facility and physician data. As a
 * FacilityDataBean, an implementer is also Serializable and can be passed wherever a
 * FacilityDataBean is expected. The interface sets no rule on null or empty values.
 */
package org.rensatia.hl7.immunizations.databeans;

public interface PhysicianDataBean extends FacilityDataBean
{

  public abstract String getPhysicianBomexNumber();

  public abstract String getPhysicianDONumber();

  public abstract String getPhysicianEmail();

  public abstract String getPhysicianFax();

  public abstract String getPhysicianHealthDistrict();

  public abstract String getPhysicianIdLocal();

  public abstract String getPhysicianIdRemote();

  public abstract String getPhysicianNameFirst();

  public abstract String getPhysicianNameLast();

  public abstract String getPhysicianNameMiddle();

  public abstract String getPhysicianNameSuffix();

  public abstract String getPhysicianPhone();

  public abstract String getPhysicianSSN();

  public abstract String getPhysicianTypeCode();

  public abstract void setPhysicianBomexNumber(String physicianBomexNumber);

  public abstract void setPhysicianDONumber(String physicianDONumber);

  public abstract void setPhysicianEmail(String physicianEmail);

  public abstract void setPhysicianFax(String physicianFax);

  public abstract void setPhysicianHealthDistrict(String physicianHealthDistrict);

  public abstract void setPhysicianIdLocal(String physicianIdLocal);

  public abstract void setPhysicianIdRemote(String physicianIdRemote);

  /**
   * Name parts have separate setters, and nothing in this contract splits a combined name the way
   * NextOfKinDataBean's name getters do.
   */
  public abstract void setPhysicianNameFirst(String physicianNameFirst);

  public abstract void setPhysicianNameLast(String physicianNameLast);

  public abstract void setPhysicianNameMiddle(String physicianNameMiddle);

  public abstract void setPhysicianNameSuffix(String physicianNameSuffix);

  public abstract void setPhysicianPhone(String physicianPhone);

  public abstract void setPhysicianSSN(String physicianSSN);

  public abstract void setPhysicianTypeCode(String physicianTypeCode);

}
