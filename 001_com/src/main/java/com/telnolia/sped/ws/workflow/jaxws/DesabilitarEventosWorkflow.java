/*
 * JAXB bean for the desabilitarEventosWorkflow element in the telnolia workflow namespace,
 * carrying a list of Integer values named workflowIDs.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desabilitarEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "desabilitarEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/")
public class DesabilitarEventosWorkflow {

    /**
     * Each ID becomes a repeated, unqualified workflowIDs element. The list is stored and returned
     * by reference, so later changes by the caller show up here, and a null list marshals as no
     * elements.
     */
    @XmlElement(name = "workflowIDs", namespace = "")
    private List<Integer> workflowIDs;

    /**
     * 
     * @return
     *     returns List<Integer>
     */
    public List<Integer> getWorkflowIDs() {
        return this.workflowIDs;
    }

    /**
     * 
     * @param workflowIDs
     *     the value for the workflowIDs property
     */
    public void setWorkflowIDs(List<Integer> workflowIDs) {
        this.workflowIDs = workflowIDs;
    }

}
