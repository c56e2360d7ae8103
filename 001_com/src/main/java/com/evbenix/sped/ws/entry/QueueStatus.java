/*
 * Message states a queue entry can report, bound to XML by constant name.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "queueStatus")
@XmlEnum
public enum QueueStatus {

    MSG_STATUS_NOT_PROCESSED,
    MSG_STATUS_SCHEDULED,
    MSG_STATUS_IN_PROCESSING,
    MSG_STATUS_PROCESSED,
    MSG_STATUS_ERROR,
    MSG_STATUS_REPROCESS;

    public String value() {
        return name();
    }

    public static QueueStatus fromValue(String v) {
        // Unknown names throw IllegalArgumentException and null throws NullPointerException, from
        // valueOf.
        return valueOf(v);
    }

}
