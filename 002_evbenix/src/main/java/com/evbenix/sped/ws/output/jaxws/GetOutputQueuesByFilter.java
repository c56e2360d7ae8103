/*
 * JAXB binding for the getOutputQueuesByFilter request, bundling an OutputQueueFilter with two
 * Integer values, primeiroRegistro and limite. Field access makes JAXB bind the three fields
 * directly, and propOrder fixes their order in the XML sequence.
 */
package com.evbenix.sped.ws.output.jaxws;

import com.evbenix.sped.filter.OutputQueueFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getOutputQueuesByFilter", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueuesByFilter", namespace = "http://output.ws.sped.evbenix.com/", propOrder = {"filter","primeiroRegistro","limite"})
public class GetOutputQueuesByFilter {
    @XmlElement(name = "filter", namespace = "")
    private OutputQueueFilter filter;
    // primeiroRegistro and limite are boxed Integer values, so either may be null when its element
    // is omitted; no range is checked here.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    /**
     * 
     * @return
     *     returns OutputQueueFilter
     */
    public OutputQueueFilter getFilter() {
        return this.filter;
    }

    /**
     * 
     * @param filter
     *     the value for the filter property
     */
    public void setFilter(OutputQueueFilter filter) {
        this.filter = filter;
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
