/*
 * JAXB bean for the getEntrysByFilter element in the evbenix workflow namespace, carrying a
 * WorkflowFilter and two Integers, primeiroRegistro and limite. Field access binds the three
 * fields directly, and the getters and setters serve only Java code.
 */
package com.evbenix.sped.ws.workflow.jaxws;

import com.telnolia.sped.filter.WorkflowFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled child order as entryFilter, primeiroRegistro, limite. Renaming,
 * adding or removing a bound field without updating this list makes building the JAXB context
 * fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilter", namespace = "http://workflow.ws.sped.evbenix.com/", propOrder = {
    "entryFilter",
    "primeiroRegistro",
    "limite"
})
@XmlRootElement(name = "getEntrysByFilter", namespace = "http://workflow.ws.sped.evbenix.com/")
public class GetEntrysByFilter {

    // The filter's own XML shape comes from the mapping of WorkflowFilter, and a null filter is
    // omitted.
    @XmlElement(name = "entryFilter", namespace = "")
    private WorkflowFilter entryFilter;
    // Both Integers are nullable: an absent element gives null, and a null value is left out of
    // the output.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    /**
     * 
     * @return
     *     returns WorkflowFilter
     */
    public WorkflowFilter getEntryFilter() {
        return this.entryFilter;
    }

    /**
     * 
     * @param entryFilter
     *     the value for the entryFilter property
     */
    public void setEntryFilter(WorkflowFilter entryFilter) {
        this.entryFilter = entryFilter;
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
