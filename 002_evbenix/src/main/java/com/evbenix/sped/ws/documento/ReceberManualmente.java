/*
 * Carries the three values of a receberManualmente request as FIELD-bound JAXB elements, written
 * in the order chave, codigoEmitente, usuario. The emitter code is an Integer rather than the int
 * used in ParametroEmitente, so it can be null, and any null field is left out of the XML.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberManualmente", propOrder = {
        "chave",
        "codigoEmitente",
        "usuario"
})
public class ReceberManualmente {

    protected String chave;
    protected Integer codigoEmitente;
    protected String usuario;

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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String value) {
        this.usuario = value;
    }

}
