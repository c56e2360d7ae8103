/*
 * JAXB binding for the verificaCertificadoDigital element, carrying one Long under an uppercase
 * CNPJ child.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "verificaCertificadoDigital",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "verificaCertificadoDigital",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class VerificaCertificadoDigital {

    /**
     * The XML name CNPJ differs in case from the field cnpj, so only this annotation fixes the
     * wire name. As a Long, the value keeps no leading zeros, so 0123 reads back as 123.
     */
    @XmlElement(
        name = "CNPJ",
        namespace = ""
    )
    private Long cnpj;

    /**
     * @return the cnpj
     */
    public Long getCnpj() {
        return cnpj;
    }

    /**
     * @param cnpj the cnpj to set
     */
    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }
}
