/*
 * Contract for an incoming message as seen by a handler. It exposes the parsed Message and its
 * text, routing values taken from the header (type, trigger, application, facility, version,
 * processing id), the identity to answer as, a data bean obtained through a translator, and the
 * reader and parameters it arrived with. setInternalValues fills the header-derived values from
 * the message, and bean access throws OutOfServiceException when no bean can be produced.
 */
package org.rensatia.hl7.core;

import java.io.Reader;
import java.util.Map;

import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;

public interface Request {
    void setBean(MessageDataBean bean) throws GenericHandler.OutOfServiceException ;
    MessageDataBean getBean() throws GenericHandler.OutOfServiceException ;
    void setInternalValues();
    void setReader(Reader reader);
    void setParameters(Map parameters);
    Reader getReader();
    Map getParameters();
    public String getTrigger();
    public String getVersion();
    public String getApplication();
    public String getFacility();
    /**
     * Builds a reply skeleton from this request's header and footer segments.
     */
    Message getResponseMessage();
    public String getRespondAsApplication();
    public String getRespondAsFacility();
    public String getRespondAsVersion();
    public void setRespondAsApplication(String respondAsApplication);
    public void setRespondAsFacility(String respondAsFacility);
    public void setRespondAsVersion(String respondAsVersion);
    public void setApplication(String application);
    public void setFacility(String facility);
    public void setTrigger(String trigger);
    public void setType(String type);
    public void setVersion(String version);
    String getProcessingId();
    void setProcessingId(String processingId);
    Validation getValidatorResponse();
    void setValidatorResponse(Validation validatorResponse);
    Message getMessage();
    MessageProperties getMessageProperties();
    Service getService();
    String getText();
    void setText(String text);
    String getType();
    void setMessageProperties(MessageProperties messageProperties);


}
