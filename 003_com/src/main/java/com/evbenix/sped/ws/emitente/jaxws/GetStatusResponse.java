package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.status.SistemaStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for getStatus.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatusResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetStatusResponse {

    /**
     * The element name "return" is fixed here, so renaming the field does not change the XML.
     * SistemaStatus's own mapping decides the nested content. Null when absent.
     */
    @XmlElement(name = "return", namespace = "")
    private SistemaStatus _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return
     *     possible object is
     *     {@link SistemaStatus }
     *
     */
    public SistemaStatus getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value
     *     allowed object is
     *     {@link SistemaStatus }
     *
     */
    public void setReturn(SistemaStatus value) {
        this._return = value;
    }

}
