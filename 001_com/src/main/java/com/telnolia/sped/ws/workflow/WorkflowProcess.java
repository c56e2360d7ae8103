/*
 * Lists the workflow process kinds bound to the XML enumeration workflowProcess. value and
 * fromValue convert by exact, case-sensitive constant name, and fromValue throws
 * IllegalArgumentException on an unknown name.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "workflowProcess")
@XmlEnum
public enum WorkflowProcess {

    LOT_RECEPTION,
    LOT_SITUATION,
    LOT_VERIFICATION,
    DOCUMENT_SYNC,
    DOCUMENT_CANCEL,
    ERP_RETURN,

    AUTOMATIC_DOCUMENT_SYNC,
    SEND_TO_EDI,

    SEND_TO_NGPROXY;

    public String value() {
        return name();
    }

    public static WorkflowProcess fromValue(final String v) {
        return valueOf(v);
    }
}
