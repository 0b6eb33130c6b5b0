/*
 * Holds eleven independent text values for the FHS, BHS, FTS and BTS segments, each behind its own
 * getter and setter pair. No setter looks at any other field, so values may be set in any order
 * and none depends on another. Apart from the null case, no setter checks or changes its input.
 */
package org.rensatia.hl7.core.databeans;

import java.io.Serializable;

/**
 * Values of the file and batch header and trailer segments (FHS, BHS, FTS, BTS) that
 * HeaderFooterTranslator writes. Every value starts as "" and a null given to a setter is kept as
 * "", so the getters never return null.
 */
@SuppressWarnings({ "serial" })
public class HeaderFooterDataBean implements Serializable
{
    // The sending and receiving application and facility fields are four separate strings, and no
    // setter joins or splits them.
    private String sendingApplication = "";
    private String sendingFacility = "";
    private String receivingApplication = "";
    private String receivingFacility = "";
    // The creation date is stored as given text with no format check, so "25/12/2009" and
    // "20091225" are both kept as they are.
    private String creationDate = "";
    private String headerComment = "";
    // The control id and the reference control id are set separately, and nothing here ties one to
    // the other.
    private String controlId = "";
    private String referenceControlId = "";
    private String nameId = "";
    // The batch count is a String, not a number, so its setter takes "12" and "twelve" alike and
    // stores each unchanged.
    private String batchCount = "";
    private String trailerComment = "";

    public String getSendingApplication()
    {
        return sendingApplication;
    }

    // Only null is replaced. An empty string or whitespace such as " " is stored as passed, and
    // every other setter below follows the same rule.
    public void setSendingApplication(String sendingApplication)
    {
        this.sendingApplication = sendingApplication == null ? "" : sendingApplication;
    }

    public String getSendingFacility()
    {
        return sendingFacility;
    }

    public void setSendingFacility(String sendingFacility)
    {
        this.sendingFacility = sendingFacility == null ? "" : sendingFacility;
    }

    public String getReceivingApplication()
    {
        return receivingApplication;
    }

    public void setReceivingApplication(String receivingApplication)
    {
        this.receivingApplication = receivingApplication == null ? "" : receivingApplication;
    }

    public String getReceivingFacility()
    {
        return receivingFacility;
    }

    public void setReceivingFacility(String receivingFacility)
    {
        this.receivingFacility = receivingFacility == null ? "" : receivingFacility;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate == null ? "" : creationDate;
    }

    public String getHeaderComment()
    {
        return headerComment;
    }

    public void setHeaderComment(String headerComment)
    {
        this.headerComment = headerComment == null ? "" : headerComment;
    }

    public String getControlId()
    {
        return controlId;
    }

    public void setControlId(String controlId)
    {
        this.controlId = controlId == null ? "" : controlId;
    }

    public String getReferenceControlId()
    {
        return referenceControlId;
    }

    public void setReferenceControlId(String referenceControlId)
    {
        this.referenceControlId = referenceControlId == null ? "" : referenceControlId;
    }

    public String getNameId()
    {
        return nameId;
    }

    public void setNameId(String nameId)
    {
        this.nameId = nameId == null ? "" : nameId;
    }

    public String getBatchCount()
    {
        return batchCount;
    }

    public void setBatchCount(String batchCount)
    {
        this.batchCount = batchCount == null ? "" : batchCount;
    }

    public String getTrailerComment()
    {
        return trailerComment;
    }

    public void setTrailerComment(String trailerComment)
    {
        this.trailerComment = trailerComment == null ? "" : trailerComment;
    }
}
