/*
 * Stores per-message configuration as string properties: default sender and receiver namespaces,
 * acknowledgement handling, a code table definition, an external application type and an
 * accumulated log of processing exceptions. The code table factory is built lazily from the stored
 * definition the first time a service is supplied, then reused. getGlobalHashMap exports the
 * stored keys under the "GLOBAL:" prefix, and MessageTranslator.mergeGlobalsBack copies prefixed
 * keys from a map back into a globals map.
 */
package org.rensatia.hl7.core.databeans;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.rensatia.hl7.core.CodeTableFactory;
import org.rensatia.hl7.core.Service;
import org.rensatia.hl7.core.util.XMLParseException;

public class MessageProperties extends Properties
{
    /**
     * Prefix that marks a key as global, shared by getGlobalHashMap and
     * MessageTranslator.mergeGlobalsBack.
     */
    public static final String GLOBAL_PREFIX = "GLOBAL:";

    private static final String SENDING_APPLICATION = "message.sending.application";
    private static final String SENDING_FACILITY = "message.sending.facility";
    private static final String RECEIVING_APPLICATION = "message.receiving.application";
    private static final String RECEIVING_FACILITY = "message.receiving.facility";
    private static final String ACKNOWLEDGEMENT_HANDLING = "acknowledgement.handling";
    private static final String CODE_TABLE_DEFINITION = "code.table";
    private static final String PROCESSING_EXCEPTION = "processing.exception";

    private CodeTableFactory codeTableFactory = null;

    /**
     * Builds the factory once, from the service's factory plus this object's code table
     * definition, and caches it. With a null service and nothing cached it returns null without
     * caching, so a later call with a service can still build it. A parse failure is rethrown
     * unchecked.
     */
    public CodeTableFactory getCodeTableFactory(Service service)
    {
        if (codeTableFactory == null && service != null)
        {
            try
            {
                codeTableFactory = new CodeTableFactory(service.getCodeTableFactory(), getCodeTableDefinition());
            }
            catch (XMLParseException e)
            {
                throw new RuntimeException("Problem parsing code table definition, unable to continue", e);
            }
        }
        return codeTableFactory;
    }

    /**
     * Returns null when no definition has been stored.
     */
    public String getCodeTableDefinition()
    {
        return getProperty(CODE_TABLE_DEFINITION);
    }

    public void setCodeTableDefinition(String value)
    {
        setProperty(CODE_TABLE_DEFINITION, value);
    }

    public String getAcknowledgementHandling()
    {
        return getProperty(ACKNOWLEDGEMENT_HANDLING);
    }

    public void setAcknowledgementHandling(String value)
    {
        setProperty(ACKNOWLEDGEMENT_HANDLING, value);
    }

    /**
     * The four endpoint getters return "" instead of null when unset, which MessageTranslator
     * relies on when filling empty header namespaces.
     */
    public String getSendingApplication()
    {
        return getProperty(SENDING_APPLICATION, "");
    }

    public String getSendingFacility()
    {
        return getProperty(SENDING_FACILITY, "");
    }

    public String getReceivingApplication()
    {
        return getProperty(RECEIVING_APPLICATION, "");
    }

    public String getReceivingFacility()
    {
        return getProperty(RECEIVING_FACILITY, "");
    }

    public void setSendingApplication(String val)
    {
        setProperty(SENDING_APPLICATION, val);
    }

    public void setSendingFacility(String val)
    {
        setProperty(SENDING_FACILITY, val);
    }

    public void setReceivingApplication(String val)
    {
        setProperty(RECEIVING_APPLICATION, val);
    }

    public void setReceivingFacility(String val)
    {
        setProperty(RECEIVING_FACILITY, val);
    }

    /**
     * Copies only keys stored directly in this table, not those in the defaults, and each value
     * must be a String or the cast fails. For example, "message.sending.facility" becomes
     * "GLOBAL:message.sending.facility" with the same value.
     */
    @SuppressWarnings("unchecked")
    public Map getGlobalHashMap()
    {
        Map globalHash = new HashMap();

        Iterator it = keySet().iterator();
        while (it.hasNext())
        {
            String key = (String)it.next();
            String value = (String)get(key);

            globalHash.put(new StringBuffer().append(GLOBAL_PREFIX).append(key).toString(), value);
        }

        return globalHash;
    }

    /**
     * Appends to the existing log instead of replacing it. The first call writes the heading
     * alone; later calls add a carriage return before a new heading. A non-null throwable's full
     * stack trace follows the heading, while a null throwable leaves just the heading.
     */
    public void setProcessingException(Throwable throwable)
    {
        String processingException = getProperty(PROCESSING_EXCEPTION);

        if (processingException == null)
            processingException = "Processing Exception occured: \r";
        else
            processingException = new StringBuffer().append(processingException)
                    .append("\rProcessing Exception occured: \r").toString();
        if (throwable != null)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            processingException = new StringBuffer().append(processingException).append(sw.getBuffer().toString())
                    .toString();
        }

        setProperty(PROCESSING_EXCEPTION, processingException);
    }

    public String getProcessingException()
    {
        return getProperty(PROCESSING_EXCEPTION);
    }

    /**
     * Public because the key is a plain label rather than a dotted name, so other code can read
     * the same entry.
     */
    public static final String EXTERNAL_APPLICATION_TYPE = "Application Type";

    public String getExternalApplicationType()
    {
        return getProperty(EXTERNAL_APPLICATION_TYPE);
    }

    public void setExternalApplicationType(String value)
    {
        setProperty(EXTERNAL_APPLICATION_TYPE, value);
    }
}
