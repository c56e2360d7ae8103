/*
 * Request wrapper for the getMensagensSefazByFilter operation: JAXB reads the incoming SOAP body
 * into a SefazMessageFilter and two Integer values, primeiroRegistro and limite.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import com.evbenix.sped.filter.SefazMessageFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order as sefazMessageFilter, primeiroRegistro, limite; a field added
 * here must also be listed there, or JAXB rejects the type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMensagensSefazByFilter", namespace = "http://sefazmessage.ws.sped.evbenix.com/", propOrder = {
    "sefazMessageFilter",
    "primeiroRegistro",
    "limite"
})
@XmlRootElement(name = "getMensagensSefazByFilter", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class GetMensagensSefazByFilter {

    @XmlElement(name = "sefazMessageFilter", namespace = "")
    private SefazMessageFilter sefazMessageFilter;
    // Boxed Integer: an absent element unmarshals to null and a null value is left out of the XML,
    // so readers must check for null before unboxing.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    public SefazMessageFilter getSefazMessageFilter() {
        return sefazMessageFilter;
    }

    public void setSefazMessageFilter(SefazMessageFilter sefazMessageFilter) {
        this.sefazMessageFilter = sefazMessageFilter;
    }

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    public Integer getLimite() {
        return limite;
    }

    public void setLimite(Integer limite) {
        this.limite = limite;
    }
}
