/*
 * Maps the desativaEmitente element to an object holding one CNPJ value, the same shape as
 * AtivaEmitente. JAXB binds the field directly, so the accessors serve only Java code.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "desativaEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class DesativaEmitente {

    /**
     * The child element is unqualified even though the root is namespaced. The boxed Long remains
     * null when CNPJ is missing from the XML.
     */
    @XmlElement(name = "CNPJ", namespace = "")
    private Long cnpj;

    /**
     * 
     * @return
     *     returns Long
     */
    public Long getCnpj() {
        return this.cnpj;
    }

    /**
     * 
     * @param cnpj
     *     the value for the cnpj property
     */
    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

}
