/*
 * Request for retornarEmitentePeloCNPJ holding one boxed Long bound by field; when it is null the
 * element is left out.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCNPJ", propOrder = {
    "cnpj"
})
public class RetornarEmitentePeloCNPJ {

    // The Java field is lower-case cnpj, but the annotation fixes the element name as upper-case
    // CNPJ, matching the getCNPJ and setCNPJ accessors.
    @XmlElement(name = "CNPJ")
    protected Long cnpj;

    public Long getCNPJ() {
        return cnpj;
    }

    public void setCNPJ(Long value) {
        this.cnpj = value;
    }

}
