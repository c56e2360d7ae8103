package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the accessors below are for Java callers only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLSSimplificadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarNotasFiscaisXLSSimplificadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisXLSSimplificadoResponse {

    /**
     * Named "return" on the wire; nillable makes a null array go out as xsi:nil instead of being
     * omitted.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getReturn() {
        // The array is returned as held, so changes to it show in this object.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setReturn(byte[] value) {
        this._return = value;
    }

}
