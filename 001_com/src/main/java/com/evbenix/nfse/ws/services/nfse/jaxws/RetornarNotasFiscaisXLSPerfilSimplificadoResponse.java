package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB reads and writes _return itself and never calls these
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLSPerfilSimplificadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarNotasFiscaisXLSPerfilSimplificadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisXLSPerfilSimplificadoResponse {

    /**
     * The element is named "return" because that word cannot be a Java field name; nillable sends
     * a null array as xsi:nil instead of leaving the element out.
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
        // The array is handed back as held, so a caller changing its bytes changes this response
        // too.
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
