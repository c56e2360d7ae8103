/*
 * Request wrapper for retornarAnexoEmitentePeloCnpj whose only content is a boxed Long cnpj; JAXB
 * binds the field directly, and a null value leaves the element out when marshalling.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCnpj", propOrder = {
    "cnpj"
})
public class RetornarAnexoEmitentePeloCnpj {

    protected Long cnpj;
    
    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long value) {
        this.cnpj = value;
    }

}
