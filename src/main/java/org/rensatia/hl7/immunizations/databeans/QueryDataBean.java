/*
 * Holds the parameters of an immunization record query as plain string properties, layered on the
 * message data that MessageDataBean carries, with an inherited header whose type and trigger the
 * no-argument constructor sets to "VXQ" and "V01". Every property is a protected String that
 * starts as "" and is read and written through one getter and one setter, with no parsing,
 * trimming or validation, so a setter given null leaves null for later readers. The query, parent,
 * patient, limit, date-range and filter properties are the ones QueryInterface exposes; the phone
 * and the two address blocks are reachable only through this class. QueryResultDataBean reads
 * these protected fields directly when it builds a response from a request, so renaming or
 * retyping one here means changing that copy too.
 */
package org.rensatia.hl7.immunizations.databeans;

import org.rensatia.hl7.core.databeans.MessageDataBean;

public class QueryDataBean extends MessageDataBean implements QueryInterface {

	/**
	 * Java runs super() first, so the header exists before its type and trigger are written here,
	 * replacing whatever values the superclass put there; every query property stays "" until a
	 * caller fills it.
	 */
	public QueryDataBean() {
		super();
		header.setType("VXQ");
		header.setTrigger("V01");
	}

	/**
	 * Hands request and type straight to the superclass and, unlike the no-argument constructor,
	 * does not touch the header type or trigger. No query property is copied from request: field
	 * initializers run after super returns, so all of them start as "".
	 */
	public QueryDataBean(MessageDataBean request, String type) {
		super(request, type);
	}

	/**
	 * Query-level settings: stamp, format code, priority and id, all echoed into a response built
	 * by QueryResultDataBean's request constructor.
	 */
	protected String queryDateStamp = "";

	protected String queryFormatCode = "";

	protected String queryPriority = "";

	protected String queryId = "";

	/**
	 * Name parts are held as separate strings and nothing here joins or splits them, so callers
	 * must keep first, last, middle and suffix in their own slots.
	 */
	protected String fatherNameFirst = "";

	protected String fatherNameLast = "";

	protected String fatherNameMiddle = "";

	protected String fatherNameSuffix = "";

	protected String fatherSocialSecurityNumber = "";

	/**
	 * The maiden name is kept alongside the last name as an independent string; neither is derived
	 * from the other.
	 */
	protected String motherNameFirst = "";

	protected String motherNameLast = "";

	protected String motherNameMaiden = "";

	protected String motherNameMiddle = "";

	protected String motherNameSuffix = "";

	protected String motherSocialSecurityNumber = "";

	/**
	 * Birth details are plain strings; the date has no enforced format, so whatever text a caller
	 * sets is exactly what any reader gets back.
	 */
	protected String patientBirthNumber = "";

	protected String patientBirthState = "";

	protected String patientBirthDate = "";

	/**
	 * Three patient identifiers kept side by side; nothing in this class links them or derives one
	 * from another.
	 */
	protected String patientId = "";

	protected String patientInternalId = "";

	protected String patientExternalId = "";

	protected String patientMedicaidNumber = "";

	protected String patientNameFirst = "";

	protected String patientNameLast = "";

	protected String patientNameMiddle = "";

	protected String patientNameSuffix = "";

	protected String patientSocialSecurityNumber = "";

	/**
	 * Result limit and its units are separate strings, and no numeric conversion or range check
	 * happens here, so a limit of "10" is stored as text.
	 */
	protected String quantityLimit = "";

	protected String quantityLimitUnits = "";

	/**
	 * Start and end of the date range; neither setter checks that the start comes before the end.
	 */
	protected String whenDateEnd = "";

	protected String whenDateStart = "";

	/**
	 * These filter and code strings are copied verbatim into a QueryResultDataBean built from this
	 * request.
	 */
	protected String whereSubjectFilter = "";

	protected String whatSubjectFilter = "";

	protected String whatDepartmentDataCode = "";

	protected String patientNameIdTypeCode = "";

	/**
	 * Phone and both address blocks are not part of QueryInterface and have no counterpart in
	 * QueryResultDataBean, so they are not carried into a response built from this request.
	 */
	protected String patientPhoneNumber = "";

	protected String patientAddress1Street1 = "";

	protected String patientAddress1Street2 = "";

	protected String patientAddress1City = "";

	protected String patientAddress1State = "";

	protected String patientAddress1Zip = "";

	protected String patientAddress1Country = "";

	/**
	 * The second address mirrors the first field for field; within this class the two are
	 * independent and neither stands in for the other.
	 */
	protected String patientAddress2Street1 = "";

	protected String patientAddress2Street2 = "";

	protected String patientAddress2City = "";

	protected String patientAddress2State = "";

	protected String patientAddress2Zip = "";

	protected String patientAddress2Country = "";

	/**
	 * Getters return the stored reference as is, so a value is "" until set and null only if a
	 * setter was given null.
	 */
	public String getFatherNameFirst() {
		return fatherNameFirst;
	}

	public String getFatherNameLast() {
		return fatherNameLast;
	}

	public String getFatherNameMiddle() {
		return fatherNameMiddle;
	}

	public String getFatherNameSuffix() {
		return fatherNameSuffix;
	}

	public String getFatherSocialSecurityNumber() {
		return fatherSocialSecurityNumber;
	}

	public String getMotherNameFirst() {
		return motherNameFirst;
	}

	public String getMotherNameLast() {
		return motherNameLast;
	}

	public String getMotherNameMaiden() {
		return motherNameMaiden;
	}

	public String getMotherNameMiddle() {
		return motherNameMiddle;
	}

	public String getMotherNameSuffix() {
		return motherNameSuffix;
	}

	public String getMotherSocialSecurityNumber() {
		return motherSocialSecurityNumber;
	}

	public String getPatientBirthNumber() {
		return patientBirthNumber;
	}

	public String getPatientBirthState() {
		return patientBirthState;
	}

	public String getPatientBirthDate() {
		return patientBirthDate;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getPatientMedicaidNumber() {
		return patientMedicaidNumber;
	}

	public String getPatientNameFirst() {
		return patientNameFirst;
	}

	public String getPatientNameLast() {
		return patientNameLast;
	}

	public String getPatientNameMiddle() {
		return patientNameMiddle;
	}

	public String getPatientNameSuffix() {
		return patientNameSuffix;
	}

	public String getPatientSocialSecurityNumber() {
		return patientSocialSecurityNumber;
	}

	public String getQuantityLimit() {
		return quantityLimit;
	}

	public String getWhenDateEnd() {
		return whenDateEnd;
	}

	public String getWhenDateStart() {
		return whenDateStart;
	}

	/**
	 * These setters, like the ones further down, implement QueryInterface, so code holding either
	 * a request or a response bean writes the same property names.
	 */
	public void setFatherNameFirst(String value) {
		fatherNameFirst = value;
	}

	public void setFatherNameLast(String value) {
		fatherNameLast = value;
	}

	public void setFatherNameMiddle(String value) {
		fatherNameMiddle = value;
	}

	public void setFatherNameSuffix(String value) {
		fatherNameSuffix = value;
	}

	public void setFatherSocialSecurityNumber(String value) {
		fatherSocialSecurityNumber = value;
	}

	public void setMotherNameFirst(String value) {
		motherNameFirst = value;
	}

	public void setMotherNameLast(String value) {
		motherNameLast = value;
	}

	public void setMotherNameMaiden(String value) {
		motherNameMaiden = value;
	}

	public void setMotherNameMiddle(String value) {
		motherNameMiddle = value;
	}

	public void setMotherNameSuffix(String value) {
		motherNameSuffix = value;
	}

	public void setMotherSocialSecurityNumber(String value) {
		motherSocialSecurityNumber = value;
	}

	public void setPatientBirthNumber(String value) {
		patientBirthNumber = value;
	}

	public void setPatientBirthState(String value) {
		patientBirthState = value;
	}

	public void setPatientBirthDate(String value) {
		patientBirthDate = value;
	}

	public void setPatientId(String value) {
		patientId = value;
	}

	public void setPatientMedicaidNumber(String value) {
		patientMedicaidNumber = value;
	}

	public void setPatientNameFirst(String value) {
		patientNameFirst = value;
	}

	public void setPatientNameLast(String value) {
		patientNameLast = value;
	}

	public void setPatientNameMiddle(String value) {
		patientNameMiddle = value;
	}

	public void setPatientNameSuffix(String value) {
		patientNameSuffix = value;
	}

	public void setPatientSocialSecurityNumber(String value) {
		patientSocialSecurityNumber = value;
	}

	public void setQuantityLimit(String value) {
		quantityLimit = value;
	}

	public void setWhenDateEnd(String value) {
		whenDateEnd = value;
	}

	public void setWhenDateStart(String value) {
		whenDateStart = value;
	}

	/**
	 * Values must be set before new QueryResultDataBean(this) is called, because that constructor
	 * copies the fields once; later changes to this bean do not reach the response.
	 */
	public String getQueryDateStamp() {
		return queryDateStamp;
	}

	public String getQueryFormatCode() {
		return queryFormatCode;
	}

	public String getQueryId() {
		return queryId;
	}

	public String getQueryPriority() {
		return queryPriority;
	}

	public void setQueryDateStamp(String value) {
		queryDateStamp = value;
	}

	public void setQueryFormatCode(String value) {
		queryFormatCode = value;
	}

	public void setQueryId(String value) {
		queryId = value;
	}

	public void setQueryPriority(String value) {
		queryPriority = value;
	}

	public String getQuantityLimitUnits() {
		return quantityLimitUnits;
	}

	public void setQuantityLimitUnits(String value) {
		quantityLimitUnits = value;
	}

	public String getWhatSubjectFilter() {
		return whatSubjectFilter;
	}

	public String getWhereSubjectFilter() {
		return whereSubjectFilter;
	}

	public void setWhatSubjectFilter(String value) {
		whatSubjectFilter = value;
	}

	public void setWhereSubjectFilter(String value) {
		whereSubjectFilter = value;
	}

	public String getWhatDepartmentDataCode() {
		return whatDepartmentDataCode;
	}

	public void setWhatDepartmentDataCode(String value) {
		whatDepartmentDataCode = value;
	}

	public String getPatientNameIdTypeCode() {
		return patientNameIdTypeCode;
	}

	public void setPatientNameIdTypeCode(String value) {
		patientNameIdTypeCode = value;
	}

	/**
	 * External and internal ids are separate from patientId; the response constructor copies each
	 * of the three on its own.
	 */
	public String getPatientExternalId() {
		return patientExternalId;
	}

	public String getPatientInternalId() {
		return patientInternalId;
	}

	public void setPatientExternalId(String value) {
		patientExternalId = value;
	}

	public void setPatientInternalId(String value) {
		patientInternalId = value;
	}

	/**
	 * The address setters name their parameter after the field, so this. is needed to reach the
	 * field; without it the parameter would be assigned to itself and the field would stay
	 * unchanged.
	 */
	public String getPatientAddress1City() {
		return patientAddress1City;
	}

	public void setPatientAddress1City(String patientAddress1City) {
		this.patientAddress1City = patientAddress1City;
	}

	public String getPatientAddress1Country() {
		return patientAddress1Country;
	}

	public void setPatientAddress1Country(String patientAddress1Country) {
		this.patientAddress1Country = patientAddress1Country;
	}

	public String getPatientAddress1State() {
		return patientAddress1State;
	}

	public void setPatientAddress1State(String patientAddress1State) {
		this.patientAddress1State = patientAddress1State;
	}

	public String getPatientAddress1Street1() {
		return patientAddress1Street1;
	}

	public void setPatientAddress1Street1(String patientAddress1Street1) {
		this.patientAddress1Street1 = patientAddress1Street1;
	}

	public String getPatientAddress1Street2() {
		return patientAddress1Street2;
	}

	public void setPatientAddress1Street2(String patientAddress1Street2) {
		this.patientAddress1Street2 = patientAddress1Street2;
	}

	public String getPatientAddress1Zip() {
		return patientAddress1Zip;
	}

	public void setPatientAddress1Zip(String patientAddress1Zip) {
		this.patientAddress1Zip = patientAddress1Zip;
	}

	public String getPatientAddress2City() {
		return patientAddress2City;
	}

	public void setPatientAddress2City(String patientAddress2City) {
		this.patientAddress2City = patientAddress2City;
	}

	public String getPatientAddress2Country() {
		return patientAddress2Country;
	}

	public void setPatientAddress2Country(String patientAddress2Country) {
		this.patientAddress2Country = patientAddress2Country;
	}

	public String getPatientAddress2State() {
		return patientAddress2State;
	}

	public void setPatientAddress2State(String patientAddress2State) {
		this.patientAddress2State = patientAddress2State;
	}

	public String getPatientAddress2Street1() {
		return patientAddress2Street1;
	}

	public void setPatientAddress2Street1(String patientAddress2Street1) {
		this.patientAddress2Street1 = patientAddress2Street1;
	}

	public String getPatientAddress2Street2() {
		return patientAddress2Street2;
	}

	public void setPatientAddress2Street2(String patientAddress2Street2) {
		this.patientAddress2Street2 = patientAddress2Street2;
	}

	public String getPatientAddress2Zip() {
		return patientAddress2Zip;
	}

	public void setPatientAddress2Zip(String patientAddress2Zip) {
		this.patientAddress2Zip = patientAddress2Zip;
	}

	/**
	 * The phone number, like the addresses, can be set only through this concrete class, not
	 * through QueryInterface.
	 */
	public String getPatientPhoneNumber() {
		return patientPhoneNumber;
	}

	public void setPatientPhoneNumber(String patientPhoneNumber) {
		this.patientPhoneNumber = patientPhoneNumber;
	}

}
