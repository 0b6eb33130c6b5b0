/*
 * Wraps a message together with its handler, grammar and validation results, service and
 * properties, and caches the encoded text and the message type. setBean builds the message from a
 * bean through a translator and clears both caches, so getText and getType recompute them. getText
 * encodes the message only when no text is cached. getMessageProperties creates an empty
 * properties object on first use.
 */
package org.rensatia.hl7.core;

import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;

public abstract class MessageWrapper {
  protected Handler handler = null;
  protected String grammarResponse = null;
  protected Validation validationResponse = null;
  protected Message message = null;
  protected String type = null;
  protected MessageDataBean bean = null;
  protected Service service = null;
  protected MessageProperties messageProperties = null;
  protected CodeTableFactory codeTableFactory = null;

  public MessageWrapper(Service service) {
    this.service = service;
  }
  
  /**
   * Copies references, so both wrappers share the same message and properties. The bean and the
   * code table factory are not carried over.
   */
  public MessageWrapper(MessageWrapper mw) {
    service = mw.service;
    handler = mw.handler;
    grammarResponse = mw.grammarResponse;
    validationResponse = mw.validationResponse;
    message = mw.message;
    text = mw.text;
    type = mw.type;
    messageProperties = mw.messageProperties;
  }
  
  public abstract void setBean(MessageDataBean messageBean) throws GenericHandler.OutOfServiceException;
  
  /**
   * The bean is stored before translation, so it stays set even when translation fails. Any
   * failure is rethrown as OutOfServiceException.
   */
  public void setBean(MessageDataBean bean, Translator translator) throws GenericHandler.OutOfServiceException {
    this.bean = bean;
    try {
      message = translator.translateToMessage(bean, getMessageProperties());
      type = null;
      text = null;
    } catch (Exception e) {
      throw new GenericHandler.OutOfServiceException("Unable to set bean", e);
    }
  }
  
  public abstract MessageDataBean getBean() throws GenericHandler.OutOfServiceException;
  
  public MessageDataBean getBean(Translator translator) throws Translator.UnableToTranslateException {
    if (message == null) {
      throw new RuntimeException("Unable to create bean, no message");
    }
    return translator.translateToObject(message);
  }
  
  public void setGrammarResponse(String s) {
    grammarResponse = s;
  }
  
  public void setValidatorResponse(Validation v) {
    validationResponse = v;
  }
  
  /**
   * A non-null message must have at least one segment, and its type is read right away from value
   * 9 of the first segment. A null message leaves the cached type as it was.
   */
  public void setMessage(Message m) {
    message = m;
    if (message != null) {
      if (message.getCount() > 0) {
        type = message.getFirstSegment().getValue(9);
      } else {
        throw new IllegalArgumentException("Message must have a MSH header segment");
      }
    }
  }
  
  public boolean hasValidationResponse() {
    return (validationResponse != null);
  }

  public String toString() {
    if (message != null) {
      return message.toString();
    }
    return "";
  }

  public String getGrammarResponse() {
    return grammarResponse;
  }

  public boolean hasGrammarResponse() {
    return (grammarResponse != null);
  }
  
  public Message getMessage() {
    return message;
  }
  
  public Validation getValidatorResponse() {
    return validationResponse;
  }


  public Handler getHandler() {
    return handler;
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  /**
   * Encodes on first call and caches the result; setText and setBean reset what is returned here.
   */
  public String getText() {
    if (text == null) {
      if (message == null) {
        text = "";
      } else {
        text = Formater.createHL7(message).toString();
      }
    }
    return text;
  }

  /**
   * Cached after it is first computed. A message with no first segment leaves the type null, so
   * the next call tries again.
   */
  public String getType() {
    if (type == null) {
      if (message == null) {
        type = "";
      } else {
        Segment s = message.getFirstSegment();
        if (s != null) {
          type = s.getValue(9);
        }
      }
    }
    return type;
  }
  
  public Service getService() {
    return service;
  }

  public void setService(Service service) {
    this.service = service;
  }

  public MessageProperties getMessageProperties() {
    if (messageProperties == null) {
      messageProperties = new MessageProperties();
    }
    return messageProperties;
  }

  public void setMessageProperties(MessageProperties p) {
    messageProperties = p;
  }
  
  protected String text = null;
  
  public void setText(String string) {
    text = string;
  }
  
  
}
