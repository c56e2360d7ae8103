/*
 * Response wrapper for retornarHistoricoDoDocumento, carrying a list of Historico objects. Each is
 * marshalled as its own return element whose content follows the Historico JAXB mapping.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarHistoricoDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistoricoDoDocumentoResponse {

    /**
     * Unlike the String-array responses, this element is not nillable, so a null list entry is
     * skipped on output and does not reach the receiver.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.model.Historico> retorno;

    public java.util.List<com.evbenix.sped.model.Historico> getReturn() {
        return this.retorno;
    }

    public void setReturn(java.util.List<com.evbenix.sped.model.Historico> retorno) {
        this.retorno = retorno;
    }

}
