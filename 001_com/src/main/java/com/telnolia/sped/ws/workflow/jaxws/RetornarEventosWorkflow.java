/*
 * JAXB bean for the retornarEventosWorkflow element in the telnolia workflow namespace, carrying a
 * WorkflowFilter and two Integers, primeiroRegistro and limite. Its shape matches
 * GetEntrysByFilter except for the namespace and for the filter element, which is named
 * workflowFilter here. Field access binds the fields directly, and the getters and setters serve
 * only Java code.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import com.telnolia.sped.filter.WorkflowFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order as workflowFilter, primeiroRegistro, limite. The list must name
 * exactly the bound fields, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/", propOrder = {
    "workflowFilter",
    "primeiroRegistro",
    "limite"
})
@XmlRootElement(name = "retornarEventosWorkflow", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarEventosWorkflow {

    // The filter's XML shape comes from the mapping of WorkflowFilter, and a null filter is left
    // out.
    @XmlElement(name = "workflowFilter", namespace = "")
    private WorkflowFilter workflowFilter;
    // Both Integers are nullable: a missing element unmarshals to null, and a null value is not
    // written.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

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

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getPrimeiroRegistro() {
        return this.primeiroRegistro;
    }

    /**
     * 
     * @param primeiroRegistro
     *     the value for the primeiroRegistro property
     */
    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getLimite() {
        return this.limite;
    }

    /**
     * 
     * @param limite
     *     the value for the limite property
     */
    public void setLimite(Integer limite) {
        this.limite = limite;
    }

}
