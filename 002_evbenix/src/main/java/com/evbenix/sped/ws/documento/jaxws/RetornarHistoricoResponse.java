/*
 * Response wrapper for retornarHistorico, carrying a single Historico rather than the list used by
 * retornarHistoricoDoDocumentoResponse.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarHistoricoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistoricoResponse {

    /**
     * This is an unqualified return element. When the value is null the element is omitted, and a
     * reply without it unmarshals back to null.
     */
    @XmlElement(name = "return", namespace = "")
    private com.evbenix.sped.model.Historico retorno;

    public com.evbenix.sped.model.Historico getReturn() {
        return this.retorno;
    }

    public void setReturn(com.evbenix.sped.model.Historico retorno) {
        this.retorno = retorno;
    }

}
