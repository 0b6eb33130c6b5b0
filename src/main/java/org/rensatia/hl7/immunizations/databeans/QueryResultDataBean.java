/*
 * Built on AckDataBean, this bean holds the response to an immunization query: it repeats the
 * query's parameters and collects zero or more patient records whose count decides the header's
 * message type. Building it from a QueryDataBean passes "AA" to the superclass, copies the
 * request's query fields one by one and sets the header to "QCK"/"V02". Each addPatient call then
 * appends a new PatientDataBean, numbers it by its position and rewrites the header type and
 * trigger: "VXR"/"V03" for one patient, "VXX"/"V02" for more. containsFullPatientRecord reads that
 * header type back, so its answer depends on patients being added only through addPatient.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.rensatia.hl7.core.databeans.AckDataBean;

public class QueryResultDataBean extends AckDataBean implements QueryInterface {

	public static final String NO_DATA_FOUND = "NF";

	/**
	 * Leaves every query field at "" and the patient list empty; the header keeps whatever the
	 * superclass constructor gave it until addPatient is first called.
	 */
	public QueryResultDataBean() {
		super();
	}

	/**
	 * Reads like request.fatherNameFirst compile because both classes share a package and the
	 * fields are protected; the copy happens once, so later changes to the request are not seen
	 * here.
	 */
	public QueryResultDataBean(QueryDataBean request) {
		super(request, "AA");
		fatherNameFirst = request.fatherNameFirst;
		fatherNameLast = request.fatherNameLast;
		fatherNameMiddle = request.fatherNameMiddle;
		fatherNameSuffix = request.fatherNameSuffix;
		fatherSocialSecurityNumber = request.fatherSocialSecurityNumber;
		motherNameFirst = request.motherNameFirst;
		motherNameLast = request.motherNameLast;
		motherNameMaiden = request.motherNameMaiden;
		motherNameMiddle = request.motherNameMiddle;
		motherNameSuffix = request.motherNameSuffix;
		motherSocialSecurityNumber = request.motherSocialSecurityNumber;
		patientBirthNumber = request.patientBirthNumber;
		patientBirthState = request.patientBirthState;
		patientBirthDate = request.patientBirthDate;
		patientId = request.patientId;
		patientInternalId = request.patientInternalId;
		patientExternalId = request.patientExternalId;
		patientMedicaidNumber = request.patientMedicaidNumber;
		patientNameFirst = request.patientNameFirst;
		patientNameLast = request.patientNameLast;
		patientNameMiddle = request.patientNameMiddle;
		patientNameSuffix = request.patientNameSuffix;
		patientSocialSecurityNumber = request.patientSocialSecurityNumber;
		quantityLimit = request.quantityLimit;
		quantityLimitUnits = request.quantityLimitUnits;
		whenDateEnd = request.whenDateEnd;
		whenDateStart = request.whenDateStart;
		// Written after super(request, "AA") returns, so these replace whatever the superclass
		// set; while no patient is added, the response keeps "QCK"/"V02".
		header.setType("QCK");
		header.setTrigger("V02");
		queryDateStamp = request.queryDateStamp;
		queryFormatCode = request.queryFormatCode;
		queryPriority = request.queryPriority;
		queryId = request.queryId;
		whatSubjectFilter = request.whatSubjectFilter;
		whereSubjectFilter = request.whereSubjectFilter;
		whatDepartmentDataCode = request.whatDepartmentDataCode;
		patientNameIdTypeCode = request.patientNameIdTypeCode;
	}

	/**
	 * These fields repeat QueryDataBean's rather than inheriting them, because this class extends
	 * AckDataBean; a property added to QueryInterface needs a field, accessors and a copy line
	 * here as well as in QueryDataBean.
	 */
	protected String queryDateStamp = "";

	protected String queryFormatCode = "";

	protected String queryPriority = "";

	protected String queryId = "";

	protected String fatherNameFirst = "";

	protected String fatherNameLast = "";

	protected String fatherNameMiddle = "";

	protected String fatherNameSuffix = "";

	protected String fatherSocialSecurityNumber = "";

	protected String motherNameFirst = "";

	protected String motherNameLast = "";

	protected String motherNameMaiden = "";

	protected String motherNameMiddle = "";

	protected String motherNameSuffix = "";

	protected String motherSocialSecurityNumber = "";

	protected String patientBirthNumber = "";

	protected String patientBirthState = "";

	protected String patientBirthDate = "";

	protected String patientId = "";

	protected String patientInternalId = "";

	protected String patientExternalId = "";

	protected String patientMedicaidNumber = "";

	protected String patientNameFirst = "";

	protected String patientNameLast = "";

	protected String patientNameMiddle = "";

	protected String patientNameSuffix = "";

	protected String patientSocialSecurityNumber = "";

	protected String quantityLimit = "";

	protected String quantityLimitUnits = "";

	protected String whenDateEnd = "";

	protected String whenDateStart = "";

	/**
	 * Exists only on this class, is not copied from the request and stays "" until
	 * setQueryResponseStatus is called.
	 */
	protected String queryResponseStatus = "";

	protected String whereSubjectFilter = "";

	protected String whatSubjectFilter = "";

	protected String whatDepartmentDataCode = "";

	protected String patientNameIdTypeCode = "";

	/**
	 * Raw list of PatientDataBean objects in the order added; its size gives the newest patient's
	 * segment set id and decides the header type.
	 */
	private List patientList = new ArrayList();

	/**
	 * Response message types by number of patients returned.
	 */
	private static final String NO_PATIENT = "QCK";
	/**
	 * containsFullPatientRecord tests the header against SINGLE_PATIENT, so changing this value
	 * changes that method's answer as well as what addPatient writes.
	 */
	private static final String SINGLE_PATIENT = "VXR";
	private static final String MULTIPLE_PATIENTS = "VXX";

	/**
	 * Iterates the live list; changing the list during iteration makes the ArrayList iterator
	 * throw ConcurrentModificationException on its next step.
	 */
	public Iterator getPatientIterator() {
		return patientList.iterator();
	}
	
	/**
	 * Returns the backing list itself, not a copy; adding or removing through it skips the
	 * numbering and header update that addPatient performs, so segment ids and message type can
	 * fall out of step with the list.
	 */
	public List getPatientList() {
		return patientList;
	}

	/**
	 * Example: the first call gives set id "1" and header "VXR"/"V03"; a second gives id "2" and
	 * "VXX"/"V02"; later calls keep "VXX" with ids "3", "4" and so on. The size is read after the
	 * add, so ids start at 1, and the header is rewritten on every call, not only when the count
	 * changes.
	 */
	public PatientDataBean addPatient() {
		PatientDataBean p = new PatientDataBean();
		patientList.add(p);
		p.setSegmentSetId("" + patientList.size());
		if (patientList.size() > 1) {
			header.setType(MULTIPLE_PATIENTS);
			header.setTrigger("V02");
		} else {
			header.setType(SINGLE_PATIENT);
			header.setTrigger("V03");
		}
		return p;
	}

	/**
	 * Counts every entry in the list, including any added directly through getPatientList.
	 */
	public int getPatientCount() {
		return patientList.size();
	}

	public String getQueryResponseStatus() {
		return queryResponseStatus;
	}

	public void setQueryResponseStatus(String value) {
		queryResponseStatus = value;
	}

	/**
	 * These accessors mirror QueryDataBean's to satisfy QueryInterface and likewise store and
	 * return values unchanged.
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

	public String getPatientBirthDate() {
		return patientBirthDate;
	}

	public String getPatientBirthNumber() {
		return patientBirthNumber;
	}

	public String getPatientBirthState() {
		return patientBirthState;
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

	public void setPatientBirthDate(String value) {
		patientBirthDate = value;
	}

	public void setPatientBirthNumber(String value) {
		patientBirthNumber = value;
	}

	public void setPatientBirthState(String value) {
		patientBirthState = value;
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
	 * Case-insensitive match against "VXR", which the header holds right after exactly one
	 * addPatient call; a response built from a request with no patients holds "QCK" and one with
	 * two or more holds "VXX", both giving false.
	 */
	public boolean containsFullPatientRecord() {
		return (header.getType().equalsIgnoreCase(SINGLE_PATIENT));
	}

}
