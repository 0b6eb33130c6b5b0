/*
 * Contract for an outgoing reply: its Message and text, the Request it answers, an optional
 * Writer, a data bean, and validation through its handler.
 */
package org.rensatia.hl7.core;

import java.io.Writer;

import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;

public interface Response {
    void setBean(MessageDataBean bean) throws GenericHandler.OutOfServiceException ;
    MessageDataBean getBean() throws GenericHandler.OutOfServiceException ;
    Writer getWriter();
    Request getRequest();
    Validation validate();
    Message getMessage();
    String getType();

    Service getService();

    MessageProperties getMessageProperties();

    String getText();
}
