package org.rensatia.hl7.immunizations.databeans;

import org.rensatia.hl7.core.databeans.MessageDataBean;

/**
 * A note (NTE) attached to an observation result. It carries no values of its own.
 */
@SuppressWarnings("serial")
public class NoteDataBean extends MessageDataBean
{
}
