package org.rensatia.hl7.core;

import org.rensatia.hl7.core.databeans.MessageDataBean;
import org.rensatia.hl7.core.databeans.MessageProperties;

/**
 * The <CODE>Translator</CODE> is responsible to convert <CODE>Message</CODE>
 * into <CODE>MessageDataBean</CODE> and vice versa.
 * 
 */

public interface Translator {

	/**
	 * Defines the service object
	 * 
	 * @param serv
	 *            service object
	 */
	public void setService(Service serv);

	/**
	 * Define the appropriate grammar to be used for the <code>Translator</code>
	 * and the <code>Validator</code>. The grammar defiens rules for chacnge
	 * from xml to bean and from bean to xlm format on the message.
	 * 
	 * @param gram
	 *            grammar object
	 */
	public void setGrammar(Grammar gram);

	/**
	 * Define the appropriate meta data structure for the <code>Message</code>
	 * object representing the message that will be translated. The meta data
	 * are in the terms of data structures and the definition of these
	 * structures.
	 * 
	 * @param logMetaDataMessage
	 *            meta data structure
	 */
	public void setMetaDataMessage(MetaData.MessageInfo logMetaDataMessage);

	/**
	 * Retrieve the meta data structure used in the translation.
	 * 
	 * @return the MetaData structure
	 */
	public MetaData.MessageInfo getMetaDataMessage();

	/**
	 * Transforms the <CODE>MessageDataBean</CODE> into <CODE>Message</CODE>
	 * 
	 * @param mdb
	 *            the datatree structure of the bean
	 * @param mp
	 *            the configuration structure
	 */
	public Message translateToMessage(MessageDataBean mdb, MessageProperties mp)
			throws UnableToTranslateException;

	/**
	 * Transform the <CODE>Message</CODE> into <CODE>MessageDataBean</CODE>
	 * 
	 * @param msg
	 *            the message to translate into the bean
	 * @return the datatree structure of the bean
	 */
	public MessageDataBean translateToObject(Message msg)
			throws UnableToTranslateException;

	public void link(MessageDataBean mdb);

	/**
	 * Checked exception thrown by both translate methods. The four constructors mirror those of
	 * Exception, so a cause can be wrapped with or without a message.
	 */
	public static class UnableToTranslateException extends Exception {
		public UnableToTranslateException() {
			super();
		}

		public UnableToTranslateException(String msg) {
			super(msg);
		}

		public UnableToTranslateException(Throwable t) {
			super(t);
		}

		/**
		 * Keeps the wrapped cause so that callers can inspect the underlying failure.
		 */
		public UnableToTranslateException(String msg, Throwable t) {
			super(msg, t);
		}
	}
}
