package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.status.SistemaStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as the other status replies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusScanProducaoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatusScanProducaoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetStatusScanProducaoResponse {

    /**
     * Only the root element name tells this reply apart from the homologacao one. The unqualified
     * "return" element is null when absent.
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
