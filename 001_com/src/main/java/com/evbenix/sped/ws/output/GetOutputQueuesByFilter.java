/*
 * JAXB request wrapper for getOutputQueuesByFilter carrying an OutputQueueFilter plus two paging
 * arguments, marshalled in the order filter, primeiroRegistro, limite.
 */
package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueuesByFilter", propOrder = {"filter", "primeiroRegistro", "limite"})
public class GetOutputQueuesByFilter {


    protected OutputQueueFilter filter;
    // primeiroRegistro and limite are nullable Integers; a null one is left out of the XML, and
    // nothing here checks that either is in range.
    protected Integer primeiroRegistro;
    protected Integer limite;

    public OutputQueueFilter getFilter() {
        return filter;
    }

    public void setFilter(OutputQueueFilter value) {
        this.filter = value;
    }

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    public Integer getLimite() {
        return limite;
    }

    public void setLimite(Integer value) {
        this.limite = value;
    }

}
