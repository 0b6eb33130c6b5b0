/*
 * Holds one observation result: an identifier with its text and table, a status and a result
 * status, the observed value in string, numeric or coded form with a value type, units, a
 * reference range, an abnormal flag, an observation date and a list of notes. Notes are created
 * through addNote and read back in order through getNoteIterator. Two pairs of accessors share a
 * field: getValue/setValue and getValueString/setValueString both use valueString, and the
 * sample-analyzed-date and observation-date accessors both use observationDate. Every setter
 * stores its argument as given, null included.
 */
package org.rensatia.hl7.immunizations.databeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.rensatia.hl7.core.CodeWrapper;

public class ObservationResultDataBean
{

  /**
   * Given at construction (ObservationRequestDataBean passes its own when it creates a result) and
   * replaceable through setCodeWrapper.
   */
  protected transient CodeWrapper codeWrapper = null;

  private String identifier = "";
  private String identifierTable = "";
  private String identifierText = "";
  private String status = "";
  private String valueString = "";
  private String valueNumeric = "";
  private String valueCoded = "";
  private String valueCodedText = "";
  private String valueCodedTable = "";
  private String valueType = "";
  private String observationDate = "";
  private String abnormalFlag = "";
  private String referenceRange = "";
  private String resultStatus = "";
  private String units = "";

  /**
   * Raw list of notes in insertion order; only addNote appends to it.
   */
  private List notes = new ArrayList();

  /**
   * Creates and appends an empty note and returns it for the caller to fill; the list holds the
   * same object, so later edits appear through getNoteIterator.
   */
  public NoteDataBean addNote()
  {
    NoteDataBean note = new NoteDataBean();
    notes.add(note);
    return note;
  }

  /**
   * Iterator over the live list, not a copy, so calling remove on it deletes the note from this
   * result.
   */
  public Iterator getNoteIterator()
  {
    return notes.iterator();

  }

  public ObservationResultDataBean(CodeWrapper codeWrapper)
  {
    this.codeWrapper = codeWrapper;
  }

  /**
   * @return Returns the sampleAnalyzedDate.
   */
  public String getSampleAnalyzedDate()
  {
    // Reads observationDate, the same field as getObservationDate, so setting either date changes
    // both.
    return observationDate;
  }

  /**
   * @param sampleAnalyzedDate The sampleAnalyzedDate to set.
   */
  public void setSampleAnalyzedDate(String sampleAnalyzedDate)
  {
    this.observationDate = sampleAnalyzedDate;
  }

  /**
   * @return Returns the abnormalFlag.
   */
  public String getAbnormalFlag()
  {
    return abnormalFlag;
  }

  /**
   * @param abnormalFlag The abnormalFlag to set.
   */
  public void setAbnormalFlag(String abnormalFlag)
  {
    this.abnormalFlag = abnormalFlag;
  }

  /**
   * @return Returns the codeWrapper.
   */
  public CodeWrapper getCodeWrapper()
  {
    return codeWrapper;
  }

  /**
   * @param codeWrapper The codeWrapper to set.
   */
  public void setCodeWrapper(CodeWrapper codeWrapper)
  {
    this.codeWrapper = codeWrapper;
  }

  /**
   * @return Returns the identifier.
   */
  public String getIdentifier()
  {
    return identifier;
  }

  /**
   * @param identifier The identifier to set.
   */
  public void setIdentifier(String identifier)
  {
    this.identifier = identifier;
  }

  /**
   * @return Returns the referenceRange.
   */
  public String getReferenceRange()
  {
    return referenceRange;
  }

  /**
   * @param referenceRange The referenceRange to set.
   */
  public void setReferenceRange(String referenceRange)
  {
    this.referenceRange = referenceRange;
  }

  /**
   * @return Returns the status.
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * @param status The status to set.
   */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * @return Returns the units.
   */
  public String getUnits()
  {
    return units;
  }

  /**
   * @param units The units to set.
   */
  public void setUnits(String units)
  {
    this.units = units;
  }

  /**
   * @return Returns the value.
   */
  public String getValue()
  {
    // Same field as getValueString; setValue and setValueString both write valueString, so the
    // last call of either wins.
    return valueString;
  }

  /**
   * @param value The value to set.
   */
  public void setValue(String value)
  {
    this.valueString = value;
  }

  public String getIdentifierText()
  {
    return identifierText;
  }

  public void setIdentifierText(String identifierText)
  {
    this.identifierText = identifierText;
  }

  public String getValueCoded()
  {
    return valueCoded;
  }

  public void setValueCoded(String valueCoded)
  {
    this.valueCoded = valueCoded;
  }

  public String getValueCodedTable()
  {
    return valueCodedTable;
  }

  public void setValueCodedTable(String valueCodedTable)
  {
    this.valueCodedTable = valueCodedTable;
  }

  public String getValueCodedText()
  {
    return valueCodedText;
  }

  public void setValueCodedText(String valueCodedText)
  {
    this.valueCodedText = valueCodedText;
  }

  public String getValueNumeric()
  {
    return valueNumeric;
  }

  public void setValueNumeric(String valueNumeric)
  {
    // Numeric values are kept as text, with no parsing or check that the string is a number.
    this.valueNumeric = valueNumeric;
  }

  public String getValueString()
  {
    return valueString;
  }

  public void setValueString(String valueString)
  {
    this.valueString = valueString;
  }

  public String getValueType()
  {
    return valueType;
  }

  public void setValueType(String valueType)
  {
    this.valueType = valueType;
  }

  public String getIdentifierTable()
  {
    return identifierTable;
  }

  public void setIdentifierTable(String identifierTable)
  {
    this.identifierTable = identifierTable;
  }

  public String getResultStatus()
  {
    return resultStatus;
  }

  public void setResultStatus(String resultStatus)
  {
    this.resultStatus = resultStatus;
  }

  public String getObservationDate()
  {
    return observationDate;
  }

  public void setObservationDate(String observationDate)
  {
    this.observationDate = observationDate;
  }

}
