/*
 * JAXB-bound parameter wrapper with type name retornarQuantidadeAnexos. JAXB binds its four fields
 * directly, in propOrder sequence: a Long code plus nomeDoAnexo, extensaoDoAnexo and
 * statusDoAnexo, which RetornarEmails also carries.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAnexos", propOrder = {
    "codigoEmail",
    "nomeDoAnexo",
    "extensaoDoAnexo",
    "statusDoAnexo"
})
public class RetornarQuantidadeAnexos {

    // All four fields are boxed and nullable. A null field is left out of the marshalled XML, so a
    // caller sends only the values it has set.
    protected Long codigoEmail;
    protected String nomeDoAnexo;
    protected String extensaoDoAnexo;
    protected Integer statusDoAnexo;

    public Long getCodigoEmail() {
        return codigoEmail;
    }

    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

    public String getNomeDoAnexo() {
        return nomeDoAnexo;
    }

    public void setNomeDoAnexo(String value) {
        this.nomeDoAnexo = value;
    }

    public String getExtensaoDoAnexo() {
        return extensaoDoAnexo;
    }

    public void setExtensaoDoAnexo(String value) {
        this.extensaoDoAnexo = value;
    }

    public Integer getStatusDoAnexo() {
        return statusDoAnexo;
    }

    public void setStatusDoAnexo(Integer value) {
        this.statusDoAnexo = value;
    }

}
