/*
 * JAXB request bean for the retornarDocumentoErp operation; beyond chave and codigoEmitente it
 * carries a loginUsuario string.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element sequence as chave, codigoEmitente, loginUsuario; a new field
 * must be listed here too, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoErp", propOrder = {
    "chave",
    "codigoEmitente",
    "loginUsuario"
})
public class RetornarDocumentoErp {

    protected String chave;
    protected Integer codigoEmitente;
    protected String loginUsuario;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public String getLoginUsuario() {
        return loginUsuario;
    }

    public void setLoginUsuario(String value) {
        this.loginUsuario = value;
    }

}
