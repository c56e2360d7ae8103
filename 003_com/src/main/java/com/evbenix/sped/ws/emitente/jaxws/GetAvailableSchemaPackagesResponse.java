package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableSchemaPackagesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getAvailableSchemaPackagesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetAvailableSchemaPackagesResponse {

    /**
     * Each array item is written as its own repeated "return" element with no enclosing list
     * element. Because of nillable, null items become xsi:nil elements instead of being dropped.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private String[] _return;

    /**
     * Obtem o valor da propriedade return.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String[] getReturn() {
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
    public void setReturn(String[] value) {
        this._return = value;
    }

}
