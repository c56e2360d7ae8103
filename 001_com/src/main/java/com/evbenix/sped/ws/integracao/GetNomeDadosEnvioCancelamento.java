/*
 * Binds the getNomeDadosEnvioCancelamento XML type, which sends chaveDocumento then
 * codigoEmitente; its first element's name differs from the chave used by the other request types.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvioCancelamento", propOrder = {
    "chaveDocumento",
    "codigoEmitente"
})
public class GetNomeDadosEnvioCancelamento {

    protected String chaveDocumento;
    // Boxed so that null marks a missing element; JAXB leaves null fields out when marshalling.
    protected Integer codigoEmitente;

    public String getChaveDocumento() {
        return chaveDocumento;
    }

    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
