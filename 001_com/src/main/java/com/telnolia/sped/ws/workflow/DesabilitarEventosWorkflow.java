/*
 * JAXB request body that lists the workflow IDs for the desabilitarEventosWorkflow element and is
 * marshalled straight from its field.
 */
package com.telnolia.sped.ws.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desabilitarEventosWorkflow", propOrder = {
    "workflowIDs"
})
public class DesabilitarEventosWorkflow {

    @XmlElement(type = Integer.class)
    protected List<Integer> workflowIDs;

    public List<Integer> getWorkflowIDs() {
        // Because the list is created lazily, callers never see null, and they add IDs to the
        // returned live list since there is no setter.
        if (workflowIDs == null) {
            workflowIDs = new ArrayList<Integer>();
        }
        return this.workflowIDs;
    }

}
