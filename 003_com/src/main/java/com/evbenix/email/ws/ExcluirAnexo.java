/*
 * JAXB marshals this request wrapper for EmailWS.excluirAnexo. The call's two arguments are copied
 * into these fields and written as nome then codigoEmail, following propOrder, and a null field is
 * left out of the XML.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAnexo", propOrder = {
    "nome",
    "codigoEmail"
})
public class ExcluirAnexo {

    protected String nome;
    protected Long codigoEmail;

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public Long getCodigoEmail() {
        return codigoEmail;
    }

    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

}
