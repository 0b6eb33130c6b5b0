/*
 * Collects the outcome of validating a message in three ordered lists: errors, warnings and
 * informational notes. Each add method creates a new issue, appends it and makes it the current
 * one of its kind. The matching set methods then fill in that current issue one field at a time,
 * so an add call must come before its setters. The positional addError and addWarning overloads
 * instead take the segment id and position from the segment last given to setSegment. Callers can
 * count issues, fetch them by one-based index or filter them by segment and field position, and a
 * separate flag records whether validation was skipped and why.
 */
package org.rensatia.hl7.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <CODE>Validation</CODE> object groups together the errors and the
 * warnings resulting from the validation process. It gives methods for getting
 * the errors and the warnings and test if there are any errors or warnings.
 * 
 */
public class Validation {
	/**
	 * Issues are kept in insertion order. The getters without arguments return these lists
	 * themselves rather than copies, so any change a caller makes shows up here.
	 */
	private ArrayList warnings = new ArrayList();

	private ArrayList errors = new ArrayList();

	private ArrayList informations = new ArrayList();
	
	/**
	 * The most recently added issue of each kind, which every set method writes to. Each stays
	 * null until the first matching add call, so calling a setter before that throws
	 * NullPointerException.
	 */
	private Warning nextWarning = null;

	private Error nextError = null;
	
	private Information nextInformation = null;
	
	/**
	 * Supplies the segment id and position to the positional add methods, so it must be set before
	 * either of them is called.
	 */
	private Segment segment = null;
	
	private boolean skipped = false;
	
	private String skippedReason = "";

	/**
	 * One record shape shared by all three kinds. Fields default to empty strings and zero, so a
	 * partly filled issue still returns non-null text.
	 */
	public class Issue
	{
		protected String text = "";

		protected String segmentId = "";

		protected int segmentPosition = 0;

		protected int fieldPosition = 0;
		
		protected String errorCode = "";
		
		protected String sequence = "";
		
		protected String fieldName = "";
		
		protected String fieldValue = "";

		public String getText() {
			return text;
		}

		public String getSegmentId() {
			return segmentId;
		}

		public int getSegmentPosition() {
			return segmentPosition;
		}

		public int getFieldPosition() {
			return fieldPosition;
		}
		
		public String getErrorCode()
		{
			return errorCode;
		}
		
		public String getSequence()
		{
			return sequence;
		}
		
		public String getFieldName()
		{
			return fieldName;
		}
		
		public String getFieldValue()
		{
			return fieldValue;
		}
	}

	
	/**
	 * Error, Warning and Information add no members. The subtype only decides which list an issue
	 * goes into and lets the typed getters cast it back.
	 */
	public class Error extends Issue
	{
		
	}
	
	public class Warning extends Issue
	{
		
	}
	
	public class Information extends Issue
	{
		
	}
	
	public void addWarning() {
		nextWarning = new Warning();
		warnings.add(nextWarning);
	}

	/**
	 * Reads the segment id and position from the segment current at call time, so warnings for
	 * several segments need a setSegment call before each. Sequence, field name and field value
	 * stay empty.
	 */
	public void addWarning(int fieldPosition, String errorCode, String text) {
		nextWarning = new Warning();
		warnings.add(nextWarning);
		nextWarning.text = text;
		nextWarning.segmentPosition = segment.getPosition();
		nextWarning.fieldPosition = fieldPosition;
		nextWarning.segmentId = segment.getId();
		nextWarning.errorCode = errorCode;
	}

	public void addError() {
		nextError = new Error();
		errors.add(nextError);
	}

	public void addInformation() {
		nextInformation = new Information();
		informations.add(nextInformation);
	}
	
	public void addError(int fieldPosition, String errorCode, String text) {
		nextError = new Error();
		errors.add(nextError);
		nextError.text = text;
		nextError.segmentPosition = segment.getPosition();
		nextError.fieldPosition = fieldPosition;
		nextError.segmentId = segment.getId();
		nextError.errorCode = errorCode;
	}

	
	public void setSegment(Segment seg)
	{
		this.segment = seg;
	}
	
	/**
	 * Each of these setters overwrites one field of the error from the last addError call and adds
	 * nothing to the list.
	 */
	public void setErrorText(String text)
	{
		nextError.text = text;
	}
	
	public void setErrorSegmentId(String segmentId)
	{
		nextError.segmentId = segmentId;
	}
	
	public void setErrorSegmentPosition(int position)
	{
		nextError.segmentPosition = position;
	}
	
	public void setErrorFieldPosition(int position)
	{
		nextError.fieldPosition = position;
	}
	
	public void setErrorErrorCode(String errorCode)
	{
		nextError.errorCode = errorCode;
	}
	
	public void setErrorSequence(String sequence)
	{
		nextError.sequence = sequence;
	}
	
	public void setErrorFieldName(String fieldName)
	{
		nextError.fieldName = fieldName;
	}
	
	public void setErrorFieldValue(String fieldValue)
	{
		nextError.fieldValue = fieldValue;
	}
	public void setWarningFieldName(String fieldName)
	{
		nextWarning.fieldName = fieldName;
	}
	
	public void setWarningFieldValue(String fieldValue)
	{
		nextWarning.fieldValue = fieldValue;
	}
	
	public void setInformationFieldName(String fieldName)
	{
		nextInformation.fieldName = fieldName;
	}
	
	public void setInformationFieldValue(String fieldValue)
	{
		nextInformation.fieldValue = fieldValue;
	}
	public void setWarningText(String text)
	{
		nextWarning.text = text;
	}

	public void setInformationText(String text)
	{
		nextInformation.text = text;
	}
	public void setWarningSegmentId(String segmentId)
	{
		nextWarning.segmentId = segmentId;
	}
	
	public void setInformationSegmentId(String segmentId)
	{
		nextInformation.segmentId = segmentId;
	}
	public void setWarningSegmentPosition(int position)
	{
		nextWarning.segmentPosition = position;
	}
	
	public void setInformationSegmentPosition(int position)
	{
		nextInformation.segmentPosition = position;
	}
	public void setWarningFieldPosition(int position)
	{
		nextWarning.fieldPosition = position;
	}
	
	public void setInformationFieldPosition(int position)
	{
		nextInformation.fieldPosition = position;
	}
	public void setWarningErrorCode(String errorCode)
	{
		nextWarning.errorCode = errorCode;
	}
	
	public void setInformationErrorCode(String errorCode)
	{
		nextInformation.errorCode = errorCode;
	}
	
	public void setWarningSequence(String sequence)
	{
		nextWarning.sequence = sequence;
	}
	
	public void setInformationSequence(String sequence)
	{
		nextInformation.sequence = sequence;
	}
	public boolean hasWarnings() {
		return !warnings.isEmpty();
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public int getWarningCount() {
		return warnings.size();
	}

	public boolean hasInformation() {
		return !informations.isEmpty();
	}
	
	public int getErrorCount() {
		return errors.size();
	}

	public int getInformationCount() {
		return informations.size();
	}
	
	public List getWarnings()
	{
		return warnings;
	}

	/**
	 * Scans in order, keeping warnings whose segment and field positions both match. When none
	 * match it returns an empty list, not null.
	 */
	public List getWarnings(int segmentPosition, int fieldPosition)
	{
		ArrayList list = new ArrayList();
		Iterator it = warnings.iterator();
		while (it.hasNext())
		{
			Issue issue = (Issue) it.next();
			if (issue.segmentPosition  == segmentPosition && issue.fieldPosition == fieldPosition)
			{
				list.add(issue);
			}
		}
		return list;
	}
	
	public List getWarnings(int segmentPosition)
	{
		ArrayList list = new ArrayList();
		Iterator it = warnings.iterator();
		while (it.hasNext())
		{
			Issue issue = (Issue) it.next();
			if (issue.segmentPosition  == segmentPosition)
			{
				list.add(issue);
			}
		}
		return list;
	}

	public List getErrors()
	{
		return errors;
	}

	public List getInformations()
	{
		return informations;
	}

	/**
	 * Returns a new list, so changing it leaves the stored errors alone. For example, with errors
	 * at (2,5) and (2,7), getErrors(2,5) returns one and getErrors(2) returns both.
	 */
	public List getErrors(int segmentPosition, int fieldPosition)
	{
		ArrayList list = new ArrayList();
		Iterator it = errors.iterator();
		while (it.hasNext())
		{
			Issue issue = (Issue)it.next();
			if (issue.segmentPosition == segmentPosition && issue.fieldPosition == fieldPosition)
			{
				list.add(issue);
			}
		}
		return list;
	}

	public List getErrors(int segmentPosition)
	{
		ArrayList list = new ArrayList();
		Iterator it = errors.iterator();
		while (it.hasNext())
		{
			Issue issue = (Issue)it.next();
			if (issue.segmentPosition == segmentPosition)
			{
				list.add(issue);
			}

		}
		return list;
	}

	
	/**
	 * Indexes are one-based, so getError() is getError(1), which reads errors.get(0). An index of
	 * 0 or above the count throws IndexOutOfBoundsException.
	 */
	public Error getError()
	{
		return getError(1);
	}

	public Information getInformation()
	{
		return getInformation(1);
	}
	
	/**
	 * Get error with index # given
	 * @param index
	 * @return Error object (errors.get(index - 1))
	 */
	public Error getError(int index)
	{
		return (Error) errors.get(index - 1);
	}
	
	public Information getInformation(int index)
	{
		return (Information) informations.get(index - 1);
	}
	
	/**
	 * Get the first warning
	 * @return Warning object (warnings.get(0))
	 */
	public Warning getWarning()
	{
		return getWarning(1);
	}

	public Warning getWarning(int index)
	{
		return (Warning) warnings.get(index - 1 );
	}

	/**
	 * Informational entries are not counted, so a validation holding only informations reports no
	 * issues.
	 */
	public boolean hasIssues()
	{
		return errors.size() >  0 || warnings.size() > 0;
	}

	/**
	 * Errors come first: this returns the first error if there is one, otherwise the first
	 * warning. With neither, warnings.get(0) throws, so check hasIssues beforehand.
	 */
	public Issue getIssue()
	{
		if (errors.size() > 0)
		{
			return (Issue) errors.get(0);
		}
		else
		{
			return (Issue) warnings.get(0);
		}
	}

	/**
	 * The skip flag and reason are separate from the issue lists and are only stored for callers.
	 */
	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public String getSkippedReason() {
		return skippedReason;
	}

	public void setSkippedReason(String skippedReason) {
		this.skippedReason = skippedReason;
	}
	
}
