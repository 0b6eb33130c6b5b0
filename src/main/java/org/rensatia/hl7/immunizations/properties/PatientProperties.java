/*
 * Keeps three patient identifier-type settings (internal, MPI and external) as string entries in
 * the inherited property store, with a getter and a setter for each key.
 */
package org.rensatia.hl7.immunizations.properties;

import org.rensatia.hl7.core.databeans.MessageProperties;

public class PatientProperties extends MessageProperties {

    /**
     * Each constant is the one key its getter and setter share, so changing a constant changes
     * which stored entry both read and write.
     */
    public static final String INTERNAL_ID_TYPE = "Internal App Id Type";
    public static final String MPI_ID_TYPE = "MPI App Id Type";
    public static final String EXTERNAL_ID_TYPE = "External App Id Type";

    public String getExternalIdType() {
        return getProperty(EXTERNAL_ID_TYPE);
    }
    public void setExternalIdType(String externalIdType) {
        setProperty(EXTERNAL_ID_TYPE, externalIdType);
    }

    public String getInternalIdType() {
        return getProperty(INTERNAL_ID_TYPE);
    }
    public void setInternalIdType(String internalIdType) {
        setProperty(INTERNAL_ID_TYPE, internalIdType);
    }

    public String getMpiIdType() {
        return getProperty(MPI_ID_TYPE);
    }
    public void setMpiIdType(String mpiIdType) {
        setProperty(MPI_ID_TYPE, mpiIdType);
    }
}
