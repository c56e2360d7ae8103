/*
 * Maps the ativaEmitente XML element in the emitente namespace to an object holding one CNPJ
 * value. JAXB reads and writes the field directly, so the getter and setter serve only Java
 * callers.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ativaEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class AtivaEmitente {

    /**
     * The child element is unqualified even though the root is namespaced. The boxed Long stays
     * null, not zero, when CNPJ is absent from the XML.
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
