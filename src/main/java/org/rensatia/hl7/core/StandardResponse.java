/*
 * Response implementation that holds the originating request and an optional writer. Its data bean
 * is converted through the service's response translator, chosen by handler name and message type,
 * and validation is delegated to the handler.
 */
package org.rensatia.hl7.core;

import java.io.Writer;

import org.rensatia.hl7.core.databeans.MessageDataBean;

public class StandardResponse extends MessageWrapper implements Response {
    private StandardRequest request = null;
    private Writer writer = null;
    public void setBean(MessageDataBean bean) throws GenericHandler.OutOfServiceException {
        // The type is taken from the bean header first, because the response translator is chosen
        // by handler name and type. A missing translator is reported as an OutOfServiceException
        // here rather than failing later.
        type = bean.header.getType();
        Translator translator  = null;
        try {
            translator = handler.service.getResponseTranslator(handler.name,type);

        } catch (Exception e) {
            throw new GenericHandler.OutOfServiceException("Unable to create HL7Message",e);
        }
        if (translator == null) {
            throw new GenericHandler.OutOfServiceException(
                    "Unable to find response translator for handler '"+handler.name+"' and message type '"+type+"'");
        }
        setBean(bean,translator);
    }

    public MessageDataBean getBean() throws GenericHandler.OutOfServiceException {
        if (bean == null) {
            try {
                // Built on the first call and cached; the request must already be set through
                // setRequest.
                bean = getBean(request.getService().getResponseTranslator(handler.getName(),type));
            } catch (Exception e) {
                throw new GenericHandler.OutOfServiceException("Unable to get bean",e);
            }
        }
        return bean;
    }

    public StandardResponse(Service service) {
        super(service);
    }

    public StandardResponse (StandardResponse res){
        super(res);
        writer = res.writer;
    }
    protected void setRequest(StandardRequest req) {
        request = req;
    }

    protected void setWriter (Writer newWriter) {
        writer = newWriter;
    }
    public Writer getWriter () {
        return writer;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Stores the handler's result in validationResponse and returns it, or returns null when there
     * is no handler.
     */
    public Validation validate() {

        if (handler!=null) {
            return validationResponse = handler.validate(this);

        } else {
            return null;
        }
    }



}
