/*
 * Holds the MSH header values of an HL7 message, plus the request, response, validation and
 * code-mapping objects that travel with it. Each instance builds its Header when constructed. It
 * gets either a default outbound header, or a reply header taken from a given request by swapping
 * sender and receiver identities and pointing responseControlId at the request's controlId.
 * Control ids come from a class-wide synchronized counter joined to the current time. Header
 * fields are package-visible so MessageTranslator can fill them directly when parsing and read
 * them when building an MSH segment.
 */
package org.rensatia.hl7.core.databeans;

import java.io.Serializable;

import org.rensatia.hl7.core.CodeWrapper;
import org.rensatia.hl7.core.StandardRequest;
import org.rensatia.hl7.core.StandardResponse;
import org.rensatia.hl7.core.Validation;
import org.rensatia.hl7.core.util.DateTime;

@SuppressWarnings({ "serial" })
public class MessageDataBean implements Serializable
{
    // Builds a fresh outbound header with standard separators, version 2.3.1, processing id "P", a
    // new timestamp and control id, and an empty message type.
    public MessageDataBean()
    {
        createHeader(null, "");
    }

    // Builds a reply header from request; a null request falls back to the default header, with
    // type still applied.
    public MessageDataBean(MessageDataBean request, String type)
    {
        createHeader(request, type);
    }

    // Always replaces any existing header with a new instance, so values set earlier on this bean
    // are discarded.
    void createHeader(MessageDataBean request, String type)
    {
        header = new Header();

        if (request != null)
        {
            // set header information based on the request, swapping sender and receiver

            header.fieldSeparator = request.header.fieldSeparator;
            header.encodingCharacters = request.header.encodingCharacters;

            // The reply's sender is the request's receiver and vice versa, using the Original uid
            // fields rather than the uid fields. When MessageTranslator parsed the request, those
            // hold the raw MSH component even where the uid fell back to the namespace because the
            // component was empty.
            header.sendingAppUid = request.header.receivingAppUidOriginal;
            header.sendingAppNamespace = request.header.receivingAppNamespace;
            header.sendingAppType = request.header.receivingAppType;
            header.sendingAppVersion = request.header.receivingAppVersion;
            header.sendingFacUid = request.header.receivingFacUidOriginal;
            header.sendingFacType = request.header.receivingFacType;
            header.sendingFacNamespace = request.header.receivingFacNamespace;

            header.receivingAppUid = request.header.sendingAppUidOriginal;
            header.receivingAppNamespace = request.header.sendingAppNamespace;
            header.receivingAppType = request.header.sendingAppType;
            header.receivingAppVersion = request.header.sendingAppVersion;
            header.receivingFacUid = request.header.sendingFacUidOriginal;
            header.receivingFacType = request.header.sendingFacType;
            header.receivingFacNamespace = request.header.sendingFacNamespace;

            // Timestamp is generated now in YMDHTS form; it is not copied from the request.
            header.dateStamp = new DateTime().toString("YMDHTS");
            header.type = type;
            // The request's control id is kept here so the reply can be matched to it, while the
            // reply gets its own fresh control id below.
            header.responseControlId = request.header.controlId;
            header.controlId = createNewControlId();
            header.processingId = request.header.processingId;
            // Version is always the library's standard version, even if the request declared
            // another.
            header.versionId = Header.STANDARD_VERSION;
            // Both acknowledgement types are echoed from the request unchanged.
            header.acceptAckType = request.header.acceptAckType;
            header.applicationAckType = request.header.applicationAckType;
        }
        else
        {
            // fill header information with default values

            createHeader(type);
        }
    }

    // Default header used when there is no request; sender, receiver, trigger, structure and ack
    // types keep their empty-string initial values.
    private void createHeader(String type)
    {
        header.fieldSeparator = Header.STANDARD_FIELD_SEPARATOR;
        header.encodingCharacters = Header.STANDARD_ENCODING_CHARACTERS;
        header.dateStamp = new DateTime().toString("YMDHTS");
        header.type = type;
        header.controlId = createNewControlId();
        // "P" is the HL7 processing id for production.
        header.processingId = "P";
        header.versionId = Header.STANDARD_VERSION;
    }

    // Synchronized because seq is shared by all instances; the counter is incremented before use
    // and wraps once it passes MAX_SEQ. For example, the first call after class load yields
    // "<millis>.100000001". When seq is 999999999, the next call raises it to 1000000000, which
    // exceeds MAX_SEQ, so it is reset and the id ends in ".100000000". The suffix therefore always
    // has nine digits.
    static synchronized String createNewControlId()
    {
        ++seq;
        if (seq > MAX_SEQ)
            seq = MIN_SEQ;

        return new StringBuffer().append(System.currentTimeMillis()).append(".").append(seq).toString();
    }

    // Helper for subclasses that turns a null string into "" and returns any other value
    // unchanged.
    protected String emptyIfNull(String str)
    {
        if (str == null)
            return "";
        return str;
    }

    // Created by every constructor via createHeader, so it is never null after construction unless
    // reassigned.
    public Header header;
    public StandardRequest request = null;
    public StandardResponse response = null;

    // Transient, so it is null after deserialization.
    public transient Validation validation = null;

    // Transient and filled by MessageTranslator.link; a deserialized bean has no code wrapper
    // until it is linked again.
    protected transient CodeWrapper codeWrapper = null;

    // Inner (non-static) class, so each Header belongs to its enclosing MessageDataBean and is
    // serialized along with it.
    @SuppressWarnings("hiding")
    public class Header implements Serializable
    {
        public static final String STANDARD_FIELD_SEPARATOR = "|";
        public static final String STANDARD_ENCODING_CHARACTERS = "^~\\&";
        public static final String STANDARD_VERSION = "2.3.1";
        public static final String APPLICATION_ACKNOWLEDGE_ALWAYS = "AL";
        public static final String APPLICATION_ACKNOWLEDGE_NEVER = "NE";
        public static final String APPLICATION_ACKNOWLEDGE_ERROR = "ER";

        /**
         * All fields start as "" rather than null, which lets MessageTranslator call equals on
         * them without null checks.
         */
        String fieldSeparator = "";
        String encodingCharacters = "";

        String sendingAppUid = "";
        /**
         * Each Original field keeps the uid exactly as parsed, while the matching uid field may be
         * replaced by the namespace when that component was empty.
         */
        String sendingAppUidOriginal = "";
        String sendingAppNamespace = "";
        String sendingAppType = "";
        String sendingAppVersion = "";

        String sendingFacUid = "";
        String sendingFacUidOriginal = "";
        String sendingFacNamespace = "";
        String sendingFacType = "";

        String receivingAppUid = "";
        String receivingAppUidOriginal = "";
        String receivingAppNamespace = "";
        String receivingAppType = "";
        String receivingAppVersion = "";

        String receivingFacUid = "";
        String receivingFacUidOriginal = "";
        String receivingFacNamespace = "";
        String receivingFacType = "";

        /**
         * Holds the timestamp as text, in YMDHTS form when generated here or in the service's date
         * format when parsed by MessageTranslator.
         */
        String dateStamp = "";
        String type = "";
        /**
         * Trigger and structure are only filled by parsing or setters; createHeader leaves them
         * empty.
         */
        String trigger = "";
        String structure = "";
        String controlId = "";
        /**
         * Set only on reply headers, to the control id of the request being answered.
         */
        String responseControlId = "";
        String processingId = "";
        String versionId = "";
        String acceptAckType = "";
        String applicationAckType = "";

        public String getAcceptAckType()
        {
            return acceptAckType;
        }

        public String getApplicationAckType()
        {
            return applicationAckType;
        }

        public String getControlId()
        {
            return controlId;
        }

        public String getDateStamp()
        {
            return dateStamp;
        }

        public String getEncodingCharacters()
        {
            return encodingCharacters;
        }

        public String getFieldSeparator()
        {
            return fieldSeparator;
        }

        public String getProcessingId()
        {
            return processingId;
        }

        public String getResponseControlId()
        {
            return responseControlId;
        }

        public String getStructure()
        {
            return structure;
        }

        public String getTrigger()
        {
            return trigger;
        }

        public String getType()
        {
            return type;
        }

        public String getVersionId()
        {
            return versionId;
        }

        public void setAcceptAckType(String value)
        {
            acceptAckType = value;
        }

        public void setApplicationAckType(String value)
        {
            applicationAckType = value;
        }

        public void setControlId(String value)
        {
            controlId = value;
        }

        public void setDateStamp(String value)
        {
            dateStamp = value;
        }

        public void setEncodingCharacters(String value)
        {
            encodingCharacters = value;
        }

        public void setFieldSeparator(String value)
        {
            fieldSeparator = value;
        }

        public void setProcessingId(String value)
        {
            processingId = value;
        }

        public void setResponseControlId(String value)
        {
            responseControlId = value;
        }

        public void setStructure(String value)
        {
            structure = value;
        }

        public void setTrigger(String value)
        {
            trigger = value;
        }

        public void setType(String value)
        {
            type = value;
        }

        public void setVersionId(String value)
        {
            versionId = value;
        }

        public String getReceivingApplicationNamespace()
        {
            return receivingAppNamespace;
        }

        public void setReceivingApplicationNamespace(String receivingApplicationNamespace)
        {
            receivingAppNamespace = receivingApplicationNamespace;
        }

        public String getReceivingApplicationType()
        {
            return receivingAppType;
        }

        public void setReceivingApplicationType(String receivingApplicationType)
        {
            receivingAppType = receivingApplicationType;
        }

        public String getSendingApplicationNamespace()
        {
            return sendingAppNamespace;
        }

        public void setSendingApplicationNamespace(String sendingApplicationNamespace)
        {
            sendingAppNamespace = sendingApplicationNamespace;
        }

        public String getSendingApplicationType()
        {
            return sendingAppType;
        }

        public void setSendingApplicationType(String sendingApplicationType)
        {
            sendingAppType = sendingApplicationType;
        }

        public String getReceivingApplicationUid()
        {
            return receivingAppUid;
        }

        /**
         * There is no setter for the Original fields; they are written only by package code such
         * as MessageTranslator.
         */
        public String getReceivingApplicationUidOriginal()
        {
            return receivingAppUidOriginal;
        }

        public void setReceivingApplicationUid(String receivingApplicationUid)
        {
            receivingAppUid = receivingApplicationUid;
        }

        public String getSendingApplicationUid()
        {
            return sendingAppUid;
        }

        public String getSendingApplicationUidOriginal()
        {
            return sendingAppUidOriginal;
        }

        public void setSendingApplicationUid(String sendingApplicationUid)
        {
            sendingAppUid = sendingApplicationUid;
        }

        public String getReceivingFacilityNamespace()
        {
            return receivingFacNamespace;
        }

        public void setReceivingFacilityNamespace(String receivingFacilityNamespace)
        {
            receivingFacNamespace = receivingFacilityNamespace;
        }

        public String getReceivingFacilityType()
        {
            return receivingFacType;
        }

        public void setReceivingFacilityType(String receivingFacilityType)
        {
            receivingFacType = receivingFacilityType;
        }

        public String getReceivingFacilityUid()
        {
            return receivingFacUid;
        }

        public String getReceivingFacilityUidOriginal()
        {
            return receivingFacUidOriginal;
        }

        public void setReceivingFacilityUid(String receivingFacilityUid)
        {
            receivingFacUid = receivingFacilityUid;
        }

        public String getSendingFacilityNamespace()
        {
            return sendingFacNamespace;
        }

        public void setSendingFacilityNamespace(String sendingFacilityNamespace)
        {
            sendingFacNamespace = sendingFacilityNamespace;
        }

        public String getSendingFacilityType()
        {
            return sendingFacType;
        }

        public void setSendingFacilityType(String sendingFacilityType)
        {
            sendingFacType = sendingFacilityType;
        }

        public String getSendingFacilityUid()
        {
            return sendingFacUid;
        }

        public String getSendingFacilityUidOriginal()
        {
            return sendingFacUidOriginal;
        }

        public void setSendingFacilityUid(String sendingFacilityUid)
        {
            sendingFacUid = sendingFacilityUid;
        }

        public String getReceivingAppVersion()
        {
            return receivingAppVersion;
        }

        public void setReceivingAppVersion(String receivingAppVersion)
        {
            this.receivingAppVersion = receivingAppVersion;
        }

        public String getSendingApplicationVersion()
        {
            return sendingAppVersion;
        }

        public void setSendingApplicationVersion(String sendingAppVersion)
        {
            this.sendingAppVersion = sendingAppVersion;
        }

    }

    // Bounds of the nine-digit sequence suffix used by createNewControlId.
    private static final int MAX_SEQ = 999999999;
    private static final int MIN_SEQ = 100000000;
    // Shared by all instances and reset to MIN_SEQ on each class load, so sequence numbers restart
    // when the JVM restarts.
    private static int seq = MIN_SEQ;
}
