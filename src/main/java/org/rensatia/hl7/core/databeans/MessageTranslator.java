/*
 * Converts between a MessageDataBean and the MSH segment of a Message, in both directions.
 * Building a message first attaches the translator's code wrapper to the bean. It then fills empty
 * header namespaces, plus type, trigger and version, from MessageProperties and constant metadata
 * values, and writes MSH fields 3 to 12. Parsing reads the first segment, which must be MSH, into
 * the bean's header, reformats the timestamp with the service's date format and falls back from
 * empty uids to namespaces. setMetaDataMessage must precede translateToMessage, and setService
 * must precede the code-mapping methods, because those dereference the metadata and code wrapper
 * without null checks.
 */
package org.rensatia.hl7.core.databeans;

import java.util.Iterator;
import java.util.Map;

import org.rensatia.hl7.core.CodeWrapper;
import org.rensatia.hl7.core.Field;
import org.rensatia.hl7.core.FieldInstance;
import org.rensatia.hl7.core.FieldSubvalue;
import org.rensatia.hl7.core.FieldValue;
import org.rensatia.hl7.core.Grammar;
import org.rensatia.hl7.core.Message;
import org.rensatia.hl7.core.MetaData;
import org.rensatia.hl7.core.Segment;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.Translator;
import org.rensatia.hl7.core.util.DateTime;

public class MessageTranslator implements Translator
{
    /**
     * Mutates both bean and mp through transferProperties before building the segment, so callers
     * see the filled-in header and copied constants afterwards.
     */
    public Message translateToMessage(MessageDataBean bean, MessageProperties mp)
            throws org.rensatia.hl7.core.Translator.UnableToTranslateException
    {
        if (bean == null)
            throw new UnableToTranslateException("No message data bean to translate to message");

        link(bean);

        transferProperties(bean, mp);

        Segment seg = new Segment("MSH");

        MessageDataBean.Header head = bean.header;
        // Fields 3 to 6 each carry namespace, uid and type as three components.
        seg.addField(3, new String[]{ head.sendingAppNamespace, head.sendingAppUid, head.sendingAppType });
        // A non-empty version is added as a further subvalue of component 2, the place
        // getVersionId reads it from when parsing.
        if (!"".equals(bean.header.sendingAppVersion))
        {
            FieldValue fieldValue = seg.getField(3).getFieldInstance().getFieldValue(2);
            fieldValue.add(new FieldSubvalue(bean.header.sendingAppVersion));
        }

        seg.addField(4, new String[]{ head.sendingFacNamespace, head.sendingFacUid, head.sendingFacType });
        seg.addField(5, new String[]{ head.receivingAppNamespace, head.receivingAppUid, head.receivingAppType });
        if (!"".equals(bean.header.receivingAppVersion))
        {
            FieldValue fieldValue = seg.getField(5).getFieldInstance().getFieldValue(2);
            fieldValue.add(new FieldSubvalue(bean.header.receivingAppVersion));
        }

        seg.addField(6,
                new String[]{ head.receivingFacNamespace, head.receivingFacUid, head.receivingFacType });
        seg.addField(7, bean.header.dateStamp);
        // Type and trigger form the two components of field 9; structure is not written.
        seg.addField(9, new String[]{ bean.header.type, bean.header.trigger });
        seg.addField(10, bean.header.controlId);
        seg.addField(11, bean.header.processingId);
        seg.addField(12, bean.header.versionId);

        Message message = new Message();
        message.add(seg);

        return message;
    }

    /**
     * Header namespace fields must be non-null here, since equals is called on them directly.
     */
    private void transferProperties(MessageDataBean bean, MessageProperties mp)
    {
        if (bean.header.sendingAppNamespace.equals(""))
            bean.header.sendingAppNamespace = mp.getSendingApplication();
        if (bean.header.sendingFacNamespace.equals(""))
            bean.header.sendingFacNamespace = mp.getSendingFacility();
        if (bean.header.receivingAppNamespace.equals(""))
            bean.header.receivingAppNamespace = mp.getReceivingApplication();
        if (bean.header.receivingFacNamespace.equals(""))
            bean.header.receivingFacNamespace = mp.getReceivingFacility();

        // Constant metadata values are copied into mp before the three lookups below, so a
        // constant named "Message Type", "Trigger Event" or "Message Version" overrides the bean's
        // header.
        Iterator it = mMessage.getValues().iterator();
        while (it.hasNext())
        {
            MetaData.Value value = (MetaData.Value)it.next();
            if (value.isConstant())
                mp.setProperty(value.getName(mp), value.getValue(mp));
        }

        String type = mp.getProperty("Message Type");
        // Null or empty property values leave the header value as it was.
        if (type != null && !type.equals(""))
            bean.header.type = type;
        String trigger = mp.getProperty("Trigger Event");
        if (trigger != null && !trigger.equals(""))
            bean.header.trigger = trigger;
        String version = mp.getProperty("Message Version");
        if (version != null && !version.equals(""))
            bean.header.versionId = version;
    }

    /**
     * The new bean's constructor fills a default header with a fresh control id and timestamp,
     * which parsing then overwrites field by field.
     */
    public MessageDataBean translateToObject(Message message)
            throws org.rensatia.hl7.core.Translator.UnableToTranslateException
    {
        MessageDataBean bean = new MessageDataBean();
        translateToObject(message, bean);
        return bean;
    }

    protected MessageDataBean translateToObject(Message message, MessageDataBean bean)
            throws org.rensatia.hl7.core.Translator.UnableToTranslateException
    {
        link(bean);

        Segment segment = message.getFirstSegment();
        // Only the first segment is inspected; a message whose MSH segment is not first is
        // rejected.
        if (segment == null || !segment.getId().equals("MSH"))
            throw new UnableToTranslateException("No message header (MSH) segment");

        MessageDataBean.Header head = bean.header;
        // Fields 1 and 2 are the separator and encoding characters themselves.
        head.fieldSeparator = segment.getValue(1);
        head.encodingCharacters = segment.getValue(2);

        head.sendingAppNamespace = segment.getFieldValue(3, 1);
        // The raw uid is kept in the Original field before any fallback below changes the uid
        // field.
        head.sendingAppUid = head.sendingAppUidOriginal = segment.getFieldValue(3, 2);
        head.sendingAppType = segment.getFieldValue(3, 3);
        head.sendingAppVersion = getVersionId(segment.getField(3));

        head.sendingFacNamespace = segment.getFieldValue(4, 1);
        head.sendingFacUid = head.sendingFacUidOriginal = segment.getFieldValue(4, 2);
        head.sendingFacType = segment.getFieldValue(4, 3);

        head.receivingAppVersion = getVersionId(segment.getField(5));
        head.receivingAppNamespace = segment.getFieldValue(5, 1);
        head.receivingAppUid = head.receivingAppUidOriginal = segment.getFieldValue(5, 2);
        head.receivingAppType = segment.getFieldValue(5, 3);

        head.receivingFacNamespace = segment.getFieldValue(6, 1);
        head.receivingFacUid = head.receivingFacUidOriginal = segment.getFieldValue(6, 2);
        head.receivingFacType = segment.getFieldValue(6, 3);

        // The parsed timestamp is rewritten in dateFormat, which is "YMDHTS" unless setService
        // supplied another.
        DateTime dateStamp = new DateTime(segment.getValue(7));
        head.dateStamp = dateStamp.toString(dateFormat);

        head.type = segment.getValue(9);
        head.trigger = segment.getFieldValue(9, 2);
        head.structure = segment.getFieldValue(9, 3);

        head.controlId = segment.getValue(10);
        head.processingId = segment.getValue(11);
        head.versionId = segment.getValue(12);
        head.acceptAckType = segment.getValue(15);
        head.applicationAckType = segment.getValue(16);

        // An empty uid is replaced by its namespace, so downstream code always has an identifier
        // when a namespace was given; the Original fields keep the empty value.
        if ("".equals(head.sendingAppUid))
            head.sendingAppUid = head.sendingAppNamespace;
        if ("".equals(head.sendingFacUid))
            head.sendingFacUid = head.sendingFacNamespace;
        if ("".equals(head.receivingAppUid))
            head.receivingAppUid = head.receivingAppNamespace;
        if ("".equals(head.receivingFacUid))
            head.receivingFacUid = head.receivingFacNamespace;

        return bean;
    }

    /**
     * Reads subvalue 2 of component 2 and returns "" if the field, its instance, that component or
     * that subvalue is absent.
     */
    private String getVersionId(Field field)
    {
        if (field != null)
        {
            FieldInstance fieldInstance = field.getFieldInstance();
            if (fieldInstance != null)
            {
                FieldValue fieldValue = fieldInstance.getFieldValue(2);
                if (fieldValue != null)
                {
                    FieldSubvalue subvalue = fieldValue.getFieldSubvalue(2);
                    if (subvalue != null)
                        return subvalue.getValue();
                }
            }
        }
        return "";
    }

    protected Service service = null;
    private String dateFormat = "YMDHTS";

    /**
     * Service must be non-null; it supplies both the code wrapper passed on by link and the date
     * format used when parsing.
     */
    public void setService(Service service)
    {
        this.service = service;
        codeWrapper = service.getCodeWrapper();
        dateFormat = service.getDateFormat();
    }

    protected Grammar grammar = null;

    public void setGrammar(Grammar grammar)
    {
        this.grammar = grammar;
    }

    protected MetaData.MessageInfo mMessage = null;

    public void setMetaDataMessage(MetaData.MessageInfo messageInfo)
    {
        mMessage = messageInfo;
    }

    public MetaData.MessageInfo getMetaDataMessage()
    {
        return mMessage;
    }

    protected CodeWrapper codeWrapper = null;

    /**
     * Delegates to the code wrapper's mapIn using the metadata value's table id.
     */
    protected String translateToExternal(MetaData.Value mValue, String value)
    {
        return codeWrapper.mapIn(mValue.getTableId(), value);
    }

    /**
     * Delegates to the code wrapper's mapOut using the metadata value's table id.
     */
    protected String translateToInternal(MetaData.Value mValue, String value)
    {
        return codeWrapper.mapOut(mValue.getTableId(), value);
    }

    /**
     * Shares this translator's code wrapper with the bean; needed again after deserialization
     * because the bean's field is transient.
     */
    public void link(MessageDataBean dataBean)
    {
        dataBean.codeWrapper = codeWrapper;
    }

    /**
     * Copies only entries whose key starts with "GLOBAL:", overwriting any existing value in
     * globals. For example, params {"GLOBAL:x"="1", "y"="2"} puts only "GLOBAL:x"="1" into
     * globals. Keys and values must be Strings.
     */
    @SuppressWarnings("unchecked")
    protected static void mergeGlobalsBack(Map params, Map globals)
    {
        Iterator it = params.keySet().iterator();
        while (it.hasNext())
        {
            String key = (String)it.next();
            String value = (String)params.get(key);

            if (key != null && key.startsWith(MessageProperties.GLOBAL_PREFIX))
                globals.put(key, value);
        }
    }
}
