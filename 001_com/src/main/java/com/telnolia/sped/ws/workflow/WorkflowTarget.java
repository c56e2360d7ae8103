/*
 * Holds the values of a workflow's target field, mapped to the XML enumeration workflowTarget by
 * constant name. fromValue throws on unknown names.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "workflowTarget")
@XmlEnum
public enum WorkflowTarget {

    LOT,
    DOCUMENT,
    OUTPUT_QUEUE;

    public String value() {
        return name();
    }

    public static WorkflowTarget fromValue(final String v) {
        return valueOf(v);
    }
}
