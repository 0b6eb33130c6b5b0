/*
 * Declares the query parameters shared by an outgoing immunization query and its response as
 * paired string getters and setters, so code can read or fill them without knowing which bean it
 * holds. QueryDataBean and QueryResultDataBean both implement it, each backing every method with
 * its own protected field of the same name. It covers query settings, parent and patient identity,
 * result limit, date range and filters, but not the phone, address or response-status properties,
 * which are reachable only through the concrete classes.
 */
package org.rensatia.hl7.immunizations.databeans;

/**
 * The abstract modifier is implied for interface methods, so dropping it changes nothing; adding a
 * method here forces both implementing beans to add a field and accessors for it.
 */
public interface QueryInterface {

	public abstract String getFatherNameFirst();

	public abstract String getFatherNameLast();

	public abstract String getFatherNameMiddle();

	public abstract String getFatherNameSuffix();

	public abstract String getFatherSocialSecurityNumber();

	public abstract String getMotherNameFirst();

	public abstract String getMotherNameLast();

	public abstract String getMotherNameMaiden();

	public abstract String getMotherNameMiddle();

	public abstract String getMotherNameSuffix();

	public abstract String getMotherSocialSecurityNumber();

	/**
	 * Birth number, state and date are separate strings; both implementations store exactly what
	 * is set.
	 */
	public abstract String getPatientBirthNumber();

	public abstract String getPatientBirthState();

	public abstract String getPatientBirthDate();

	public abstract String getPatientId();

	public abstract String getPatientMedicaidNumber();

	public abstract String getPatientNameFirst();

	public abstract String getPatientNameLast();

	public abstract String getPatientNameMiddle();

	public abstract String getPatientNameSuffix();

	public abstract String getPatientSocialSecurityNumber();

	/**
	 * The limit is a string here; its units come from getQuantityLimitUnits further down, and no
	 * method converts either to a number.
	 */
	public abstract String getQuantityLimit();

	public abstract String getWhenDateEnd();

	public abstract String getWhenDateStart();

	public abstract void setFatherNameFirst(String value);

	public abstract void setFatherNameLast(String value);

	public abstract void setFatherNameMiddle(String value);

	public abstract void setFatherNameSuffix(String value);

	public abstract void setFatherSocialSecurityNumber(String value);

	public abstract void setMotherNameFirst(String value);

	public abstract void setMotherNameLast(String value);

	public abstract void setMotherNameMaiden(String value);

	public abstract void setMotherNameMiddle(String value);

	public abstract void setMotherNameSuffix(String value);

	public abstract void setMotherSocialSecurityNumber(String value);

	public abstract void setPatientBirthNumber(String value);

	public abstract void setPatientBirthState(String value);

	public abstract void setPatientBirthDate(String value);

	public abstract void setPatientId(String value);

	public abstract void setPatientMedicaidNumber(String value);

	public abstract void setPatientNameFirst(String value);

	public abstract void setPatientNameLast(String value);

	public abstract void setPatientNameMiddle(String value);

	public abstract void setPatientNameSuffix(String value);

	public abstract void setPatientSocialSecurityNumber(String value);

	public abstract void setQuantityLimit(String value);

	public abstract void setWhenDateEnd(String value);

	public abstract void setWhenDateStart(String value);

	/**
	 * QueryResultDataBean's request constructor copies these four settings, so right after that
	 * constructor both beans return the same values.
	 */
	public abstract String getQueryDateStamp();

	public abstract String getQueryFormatCode();

	public abstract String getQueryId();

	public abstract String getQueryPriority();

	public abstract void setQueryDateStamp(String value);

	public abstract void setQueryFormatCode(String value);

	public abstract void setQueryId(String value);

	public abstract void setQueryPriority(String value);

	public abstract String getQuantityLimitUnits();

	public abstract void setQuantityLimitUnits(String value);

	public abstract String getWhatSubjectFilter();

	public abstract String getWhereSubjectFilter();

	public abstract void setWhatSubjectFilter(String value);

	public abstract void setWhereSubjectFilter(String value);

	public abstract String getWhatDepartmentDataCode();

	public abstract void setWhatDepartmentDataCode(String value);

	public abstract String getPatientNameIdTypeCode();

	public abstract void setPatientNameIdTypeCode(String value);

	/**
	 * External and internal ids sit alongside getPatientId; the interface imposes no relation
	 * among the three.
	 */
	public abstract String getPatientExternalId();

	public abstract String getPatientInternalId();

	public abstract void setPatientExternalId(String value);

	public abstract void setPatientInternalId(String value);

}
