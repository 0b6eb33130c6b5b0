/*
 * Request implementation built over a parsed Message. When constructed with a message, it reads
 * the MSH header to fill type, trigger, application, facility, version and processing id; these
 * values can also be set directly. The data bean is translated lazily through the service's
 * request translator for the handler. getResponseMessage builds an empty reply whose header and
 * footer segments mirror the request's, with sender and receiver swapped.
 */
package org.rensatia.hl7.core;

import java.io.Reader;
import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.util.DateTime;

public class StandardRequest extends MessageWrapper implements Request {
    private String trigger = null;
    private String application = null;
    private String facility = null;
    private String version = null;
    private Map parameters = null;
    private Reader reader = null;

    /**
     * These start empty, unlike the header-derived fields above, which stay null until set.
     */
    private String processingId = "";
    private String respondAsApplication = "";
    private String respondAsFacility = "";
    private String respondAsVersion = "";

    /**
     * A failure to obtain the translator becomes an OutOfServiceException; handler must already be
     * set.
     */
    public void setBean(MessageDataBean bean) throws GenericHandler.OutOfServiceException {
        Translator translator  = null;
        try {
            translator = handler.service.getRequestTranslator(handler.name);
        } catch (Exception e) {
            throw new GenericHandler.OutOfServiceException("Unable to create HL7Message",e);
        }
        setBean(bean,translator);

    }

    /**
     * Built from the message on the first call and cached. Without a handler, the general
     * translator is used.
     */
    public MessageDataBean getBean() throws GenericHandler.OutOfServiceException {
        if (bean == null) {
            try {
                String handlerName;
                if (handler!=null) {
                    handlerName = handler.getName();
                } else {
                    handlerName = Service.HANDLER_GENERAL;
                }
                bean = getBean(service.getRequestTranslator(handlerName));
            } catch (Exception e) {
                throw new GenericHandler.OutOfServiceException("Unable to get bean",e);
            }
        }
        return bean;
    }

    public void setInternalValues() {
        if (message != null) {
            Segment segment = message.getFirstSegment();
            if (segment != null && segment.getId().equals(Segment.MSH_HEADER)) {
                // Field 9 holds type and trigger as components 1 and 2, so "ADT^A01" gives type
                // ADT and trigger A01; both are upper-cased.
                type = segment.getFieldValue(9,1).toUpperCase();
                trigger = segment.getFieldValue(9,2).toUpperCase();
                application = segment.getValue(3);
                facility = segment.getValue(4);
                version = segment.getValue(12);
                processingId = segment.getValue(11).toUpperCase();
            }
        }
    }

    public void setReader (Reader reader) {
        this.reader = reader;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public Reader getReader () {
        return reader;
    }

    /**
     * Shares the other request's parameters, reader and message references.
     */
    public StandardRequest (StandardRequest req) {
        super(req);
        parameters = req.parameters;
        reader = req.reader;
        message = req.message;
    }

    public Map getParameters() {
        return parameters;
    }
    public String getTrigger() {
        return trigger;
    }


    public String getVersion() {
        return version;
    }


    public String getApplication() {
        return application;
    }

    public String getFacility() {
        return facility;
    }


    /**
     * Copies the request's separators so the reply is encoded the same way.
     */
    public Message getResponseMessage() {
        Message response = new Message();
        if (message != null) {
            response.setSeparators(message.getSeparators());
            Iterator it = message.getHeaders().iterator();
            while (it.hasNext()) {
                Segment rq = (Segment) it.next();
                Segment rs = new Segment(rq.getId());
                // Fields 3 and 4 name the responder, fields 5 and 6 take the request's fields 3
                // and 4 so the reply is addressed back to the sender, and field 7 is the current
                // time.
                rs.addField(3, respondAsApplication);
                rs.addField(4, respondAsFacility);
                rs.addField(5, rq.getValue(3));
                rs.addField(6, rq.getValue(4));
                rs.addField(7, new DateTime());
                rs.addField(12, rq.getValue(11));
                response.addHeader(rs);
            }
            Iterator it1 = message.getFooters().iterator();
            while (it1.hasNext()) {
                Segment rq = (Segment) it1.next();
                Segment rs = new Segment(rq.getId());
                // Footer segments keep only their id and an empty field 1.
                rs.addField(1,"");
                response.addFooter(rs);

            }

        }
        return response;
    }

    public String getRespondAsApplication() {
        return respondAsApplication;
    }

    public String getRespondAsFacility() {
        return respondAsFacility;
    }

    public String getRespondAsVersion() {
        return respondAsVersion;
    }

    public void setRespondAsApplication(String respondAsApplication) {
        this.respondAsApplication = respondAsApplication;
    }

    public void setRespondAsFacility(String respondAsFacility) {
        this.respondAsFacility = respondAsFacility;
    }

    public void setRespondAsVersion(String respondAsVersion) {
        this.respondAsVersion = respondAsVersion;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProcessingId() {
        return processingId;
    }
    public void setProcessingId(String processingId) {
        this.processingId = processingId;
    }


    public StandardRequest(Service service) {
        super(service);
    }

    public StandardRequest (Message msg, Service service) {
        super(service);
        message = msg;
        setInternalValues();
    }
}
