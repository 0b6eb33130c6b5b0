/*
 * Holds one next-of-kin record: name parts, relationship, identifiers, contact details and a
 * postal address, all as Strings that start empty. Most setters pass values through emptyIfNull so
 * those fields stay non-null, which equals, hashCode and merge rely on when they call methods on
 * the fields. merge fills blanks in this record from an older one, equals and hashCode identify a
 * record by its raw first and last name, and the name getters split a combined "Last, First"
 * value. lookupRelationship turns the relationship code into a Code through the CodeWrapper given
 * at construction.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.io.Serializable;

import org.rensatia.hl7.core.Code;
import org.rensatia.hl7.core.CodeWrapper;

public class NextOfKinDataBean implements Serializable
{

  public static final String FATHER = "FTH";
  public static final String GUARDIAN = "GRD";
  public static final String MOTHER = "MTH";

  private String email = "";

  private String nameFirst = "";
  private String nameLast = "";
  private String nameMiddle = "";
  private String nameSuffix = "";
  private String nextOfKinId = "";
  private String phone = "";
  private String fax = "";
  private String relationship = "";

  private String segmentSetId = "";

  private String socialSecurityNumber = "";
  private String organizationName = "";
  /**
   * Transient, so it is not written when the bean is serialized and is null after deserialization;
   * lookupRelationship then passes null on to Code.
   */
  protected transient CodeWrapper codeWrapper = null;

  private String addressCity = "";
  private String addressCountry = "";
  private String addressCounty = "";
  private String addressState = "";
  private String addressStreet1 = "";
  private String addressStreet2 = "";
  private String addressZip = "";
  private String addressType = "";

  public NextOfKinDataBean(CodeWrapper codeWrapper)
  {
    this.codeWrapper = codeWrapper;
  }

  /**
   * Wraps the stored relationship code, even when it is empty, in a Code tied to table HL70063 and
   * the shared codeWrapper; the raw field is used as stored, without trimming.
   */
  public Code lookupRelationship()
  {
    return new Code(relationship, "HL70063", codeWrapper);
  }

  /**
   * Copies a value from oldNextOfKin only into fields that are null or empty here, so values
   * already set on this record win. Only first, last, middle and suffix name, phone, relationship,
   * segment set id and social security number are considered; the address fields, email, fax,
   * nextOfKinId and organization name are left as they are. Raw fields are copied, so an old last
   * name of "Smith, John" comes over whole. Example: here nameFirst "" and relationship "MTH", old
   * nameFirst "Ann" and relationship "FTH" gives nameFirst "Ann" and relationship "MTH".
   */
  public void merge(NextOfKinDataBean oldNextOfKin)
  {
    if (nameFirst == null || nameFirst.length() == 0)
    {
      nameFirst = oldNextOfKin.nameFirst;
    }
    if (nameLast == null || nameLast.length() == 0)
    {
      nameLast = oldNextOfKin.nameLast;
    }
    if (nameMiddle == null || nameMiddle.length() == 0)
    {
      nameMiddle = oldNextOfKin.nameMiddle;
    }
    if (nameSuffix == null || nameSuffix.length() == 0)
    {
      nameSuffix = oldNextOfKin.nameSuffix;
    }
    if (phone == null || phone.length() == 0)
    {
      phone = oldNextOfKin.phone;
    }
    if (relationship == null || relationship.length() == 0)
    {
      relationship = oldNextOfKin.relationship;
    }
    if (segmentSetId == null || segmentSetId.length() == 0)
    {
      segmentSetId = oldNextOfKin.segmentSetId;
    }
    if (socialSecurityNumber == null || socialSecurityNumber.length() == 0)
    {
      socialSecurityNumber = oldNextOfKin.socialSecurityNumber;
    }
  }

  /**
   * Two records are equal when their raw first and last names match exactly, case included; every
   * other field is ignored. Because the raw fields are compared, last name "Smith, John" with an
   * empty first name does not equal last name "Smith" with first name "John", even though the
   * getters return the same parts for both.
   */
  public boolean equals(Object o)
  {
    if (o instanceof NextOfKinDataBean)
    {
      NextOfKinDataBean nok = (NextOfKinDataBean) o;
      return nok.nameFirst.equals(nameFirst) && nok.nameLast.equals(nameLast);
    }
    return false;
  }

  /**
   * Built from the same two fields that equals compares, so equal records get equal hashes; it
   * relies on both fields being non-null, which the initial values and the emptyIfNull setters
   * keep.
   */
  public int hashCode()
  {
    return 31 * nameFirst.hashCode() + nameLast.hashCode();
  }

  /**
   * Returns the nameFirst.
   * 
   * @return String
   */
  public String getNameFirst()
  {
    // When no first name is stored, a last name that holds a comma is read as "Last, First": the
    // trimmed text after the first comma is returned. Example: nameLast "Smith, John" gives
    // "John". Without a comma, the stored empty first name is returned.
    if ((nameFirst == null || "".equals(nameFirst)) && nameLast != null)
    {
      int i = nameLast.indexOf(",");
      if (i != -1)
      {
        return nameLast.substring(i + 1, nameLast.length()).trim();
      }
    }

    return nameFirst;
  }

  /**
   * Returns the nameLast.
   * 
   * @return String
   */
  public String getNameLast()
  {

    // Mirrors getNameFirst: with no first name and a comma in nameLast, only the trimmed text
    // before the first comma is returned, so "Smith, John" gives "Smith". When a first name is
    // stored, nameLast comes back unchanged, comma included.
    if ((nameFirst == null || "".equals(nameFirst)) && nameLast != null)
    {
      int i = nameLast.indexOf(",");
      if (i != -1)
      {
        return nameLast.substring(0, i).trim();
      }
    }

    return nameLast;
  }

  /**
   * Returns the nameMiddle.
   * 
   * @return String
   */
  public String getNameMiddle()
  {
    return nameMiddle;
  }

  /**
   * Returns the nameSuffix.
   * 
   * @return String
   */
  public String getNameSuffix()
  {
    return nameSuffix;
  }

  /**
   * Returns the phone.
   * 
   * @return String
   */
  public String getPhone()
  {
    return phone;
  }

    /**
     * Returns the relationship.
     * 
     * @return String
     */
  public String getRelationship()
  {
    return relationship;
  }

  /**
   * Returns the segmentSetId.
   * 
   * @return String
   */
  public String getSegmentSetId()
  {
    return segmentSetId;
  }

  /**
   * Returns the socialSecurityNumber.
   * 
   * @return String
   */
  public String getSocialSecurityNumber()
  {
    return socialSecurityNumber;
  }

    /**
     * Sets the nameFirst.
     * 
     * @param value The nameFirst to set
     */
  public void setNameFirst(String value)
  {
    // emptyIfNull keeps the field non-null, which equals, hashCode and merge depend on.
    nameFirst = emptyIfNull(value);
  }

  /**
   * Sets the nameLast.
   * 
   * @param value The nameLast to set
   */
  public void setNameLast(String value)
  {
    nameLast = emptyIfNull(value);
  }

  /**
   * Sets the nameMiddle.
   * 
   * @param value The nameMiddle to set
   */
  public void setNameMiddle(String value)
  {
    nameMiddle = emptyIfNull(value);
  }

  /**
   * Sets the nameSuffix.
   * 
   * @param value The nameSuffix to set
   */
  public void setNameSuffix(String value)
  {
    nameSuffix = emptyIfNull(value);
  }

  /**
   * Sets the phone.
   * 
   * @param value The phone to set
   */
  public void setPhone(String value)
  {
    phone = emptyIfNull(value);
  }

    /**
     * Sets the relationship.
     * 
     * @param value The relationship to set
     */
  public void setRelationship(String value)
  {
    relationship = emptyIfNull(value);
  }

    /**
     * Sets the segmentSetId.
     * 
     * @param value The segmentSetId to set
     */
  public void setSegmentSetId(String value)
  {
    segmentSetId = emptyIfNull(value);
  }

    /**
     * Sets the socialSecurityNumber.
     * 
     * @param value The socialSecurityNumber to set
     */
  public void setSocialSecurityNumber(String value)
  {
    socialSecurityNumber = emptyIfNull(value);
  }

    /**
     * Returns the nextOfKinId.
     * 
     * @return String
     */
  public String getNextOfKinId()
  {
    return nextOfKinId;
  }

    /**
     * Sets the nextOfKinId.
     * 
     * @param value The nextOfKinId to set
     */
  public void setNextOfKinId(String value)
  {
    nextOfKinId = emptyIfNull(value);
  }

  public String getAddressCity()
  {
    return addressCity;
  }

  public void setAddressCity(String addressCity)
  {
    this.addressCity = emptyIfNull(addressCity);
  }

  public String getAddressCountry()
  {
    return addressCountry;
  }

  public void setAddressCountry(String addressCountry)
  {
    this.addressCountry = emptyIfNull(addressCountry);
  }

  public String getAddressCounty()
  {
    return addressCounty;
  }

  public void setAddressCounty(String addressCounty)
  {
    this.addressCounty = emptyIfNull(addressCounty);
  }

  public String getAddressState()
  {
    return addressState;
  }

  public void setAddressState(String addressState)
  {
    this.addressState = emptyIfNull(addressState);
  }

  public String getAddressStreet1()
  {
    return addressStreet1;
  }

  public void setAddressStreet1(String addressStreet1)
  {
    this.addressStreet1 = emptyIfNull(addressStreet1);
  }

  public String getAddressStreet2()
  {
    return addressStreet2;
  }

  public void setAddressStreet2(String addressStreet2)
  {
    this.addressStreet2 = emptyIfNull(addressStreet2);
  }

  public String getAddressZip()
  {
    return addressZip;
  }

  public void setAddressZip(String addressZip)
  {
    this.addressZip = emptyIfNull(addressZip);
  }

  /**
   * Maps null to the empty string and returns any other value unchanged and untrimmed; most
   * setters in this class route through it.
   */
  protected String emptyIfNull(String s)
  {
    if (s == null)
    {
      return "";
    }
    return s;
  }

  public String getAddressType()
  {
    return addressType;
  }

  public void setAddressType(String addressType)
  {
    // Stored as given, so, unlike the emptyIfNull setters, a null argument stays null here; the
    // same holds for the email, fax and organizationName setters.
    this.addressType = addressType;
  }

  public String getEmail()
  {
    return email;
  }

  public void setEmail(String email)
  {
    this.email = email;
  }

  public String getFax()
  {
    return fax;
  }

  public void setFax(String fax)
  {
    this.fax = fax;
  }

  /**
   * @return Returns the organizationName.
   */
  public String getOrganizationName()
  {
    return organizationName;
  }

  /**
   * @param organizationName The organizationName to set.
   */
  public void setOrganizationName(String organizationName)
  {
    this.organizationName = organizationName;
  }

}
