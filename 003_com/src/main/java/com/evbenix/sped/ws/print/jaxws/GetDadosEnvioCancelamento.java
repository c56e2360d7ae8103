/*
 * Binds getDadosEnvioCancelamento to unqualified chaveDocumento and codigoEmitente children in
 * that propOrder, read and written through the private fields. Unlike the other key-plus-code
 * requests here, its key element is named chaveDocumento, so a client sending chave would leave
 * that field null.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCancelamento", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCancelamento", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {"chaveDocumento", "codigoEmitente"})
public class GetDadosEnvioCancelamento {

    @XmlElement(name = "chaveDocumento", namespace = "")
    private java.lang.String chaveDocumento;
    // Boxed Integer: absent input gives null, not 0, and a null value produces no element.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;

    public java.lang.String getChaveDocumento() {
        return this.chaveDocumento;
    }

    public void setChaveDocumento(java.lang.String chaveDocumento)  {
        this.chaveDocumento = chaveDocumento;
    }

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer codigoEmitente)  {
        this.codigoEmitente = codigoEmitente;
    }

}
