/*
 * JAXB bean for the retornarQuantidadeEventosWorkflow element in the telnolia workflow namespace,
 * carrying one WorkflowFilter in an unqualified child element named workflowFilter.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import com.telnolia.sped.filter.WorkflowFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "retornarQuantidadeEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarQuantidadeEventosWorkflow {

    /**
     * Unlike RetornarEventosWorkflow, only the filter is sent here, with no primeiroRegistro or
     * limite. A null filter is left out of the output.
     */
    @XmlElement(name = "workflowFilter", namespace = "")
    private WorkflowFilter workflowFilter;

    /**
     * 
     * @return
     *     returns WorkflowFilter
     */
    public WorkflowFilter getWorkflowFilter() {
        return this.workflowFilter;
    }

    /**
     * 
     * @param workflowFilter
     *     the value for the workflowFilter property
     */
    public void setWorkflowFilter(WorkflowFilter workflowFilter) {
        this.workflowFilter = workflowFilter;
    }

}
