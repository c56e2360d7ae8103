/*
 * Lists the queue message states, which JAXB maps to and from XML by constant name.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum QueueStatus {

    MSG_STATUS_ERROR,
    MSG_STATUS_IN_PROCESSING,
    MSG_STATUS_NOT_PROCESSED,
    MSG_STATUS_PROCESSED,
    MSG_STATUS_REPROCESS,
    MSG_STATUS_SCHEDULED;

    public String value() {
        return name();
    }

    /**
     * Matches the exact, case-sensitive constant name; unknown text throws
     * IllegalArgumentException.
     */
    public static QueueStatus fromValue(String v) {
        return valueOf(v);
    }

}
