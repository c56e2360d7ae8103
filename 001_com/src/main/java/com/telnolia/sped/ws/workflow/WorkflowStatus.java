/*
 * Lists the workflow states exchanged as the XML enumeration workflowStatus. fromValue matches
 * exact constant names and throws IllegalArgumentException on any other name.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "workflowStatus")
@XmlEnum
public enum WorkflowStatus {

    CREATED,
    SCHEDULED,
    PROCESSING,
    PROCESSED,
    ERROR,
    DISABLED;

    public String value() {
        return name();
    }

    public static WorkflowStatus fromValue(final String v) {
        return valueOf(v);
    }
}
