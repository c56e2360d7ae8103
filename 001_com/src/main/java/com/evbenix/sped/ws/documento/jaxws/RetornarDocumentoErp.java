/*
 * Request message that JAXB binds to the retornarDocumentoErp root element, carrying a key string,
 * an emitente code and a user login. Field access lets JAXB read and write the private fields
 * directly, and propOrder fixes the child elements to the order chave, codigoEmitente,
 * loginUsuario.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarDocumentoErp",
    namespace = "http://documento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarDocumentoErp",
    namespace = "http://documento.ws.sped.evbenix.com/",
    propOrder = {
      "chave",
      "codigoEmitente",
      "loginUsuario"
    }
)
public class RetornarDocumentoErp {

    // The empty namespace makes each child element unqualified, even though the root element
    // itself is namespaced.
    @XmlElement(name = "chave", namespace = "")
    private String chave;

    // This is a boxed Integer, so a request without a codigoEmitente element leaves it null
    // instead of zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "loginUsuario", namespace = "")
    private String loginUsuario;

    public String getChave() {
        return this.chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public String getLoginUsuario() {
        return this.loginUsuario;
    }

    public void setLoginUsuario(String loginUsuario) {
        this.loginUsuario = loginUsuario;
    }
}
