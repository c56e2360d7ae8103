/*
 * Binds the root element retornarNotaFiscal to two values, a string chCTe and an integer
 * codigoEmitente, which JAXB fills or reads straight from the fields.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes chCTe before codigoEmitente in the schema and in marshalled XML; renaming a
 * field means updating that list, or JAXB rejects the mapping when the context is built.
 */
@XmlRootElement(name = "retornarNotaFiscal", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotaFiscal", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {"chCTe", "codigoEmitente"})
public class RetornarNotaFiscal {

    @XmlElement(name = "chCTe", namespace = "")
    private java.lang.String chCTe;
    // Boxed Integer, so a message without this element leaves it null.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;

    public java.lang.String getChCTe() {
        return this.chCTe;
    }

    public void setChCTe(java.lang.String newChCTe)  {
        this.chCTe = newChCTe;
    }

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer newCodigoEmitente)  {
        this.codigoEmitente = newCodigoEmitente;
    }

}
