package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB sets _return without calling setReturn.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPropriedadePorMunicipioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarPropriedadePorMunicipioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarPropriedadePorMunicipioResponse {

    /**
     * Not nillable, unlike the byte array responses: a null string leaves the return element out
     * of the message entirely.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturn(String value) {
        this._return = value;
    }

}
