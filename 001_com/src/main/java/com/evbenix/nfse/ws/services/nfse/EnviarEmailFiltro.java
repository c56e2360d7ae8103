/*
 * Request that pairs a FiltroNFSe selection, sent first as arg0, with e-mail options. The options
 * are recipient and alias lists, a general attachment type, a blind-copy flag and a flag to group
 * everything into one message.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailFiltro", propOrder = {
    "arg0",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral",
    "agruparUnicoEmail"
})
public class EnviarEmailFiltro {

    protected FiltroNFSe arg0;
    protected List<String> destinatarios;
    protected List<String> apelidos;
    protected String tipoAnexoGeral;
    protected Boolean ccoGeral;
    protected Boolean agruparUnicoEmail;

    public FiltroNFSe getArg0() {
        return arg0;
    }

    public void setArg0(FiltroNFSe value) {
        this.arg0 = value;
    }

    // This list has no setter. The getter creates an empty ArrayList on first call and returns the
    // live list, so callers add recipients to it directly and JAXB fills it the same way when
    // reading.
    public List<String> getDestinatarios() {
        if (destinatarios == null) {
            destinatarios = new ArrayList<String>();
        }
        return this.destinatarios;
    }

    // Created lazily like getDestinatarios. The two lists are separate, and nothing here keeps
    // their lengths in step.
    public List<String> getApelidos() {
        if (apelidos == null) {
            apelidos = new ArrayList<String>();
        }
        return this.apelidos;
    }

    public String getTipoAnexoGeral() {
        return tipoAnexoGeral;
    }

    public void setTipoAnexoGeral(String value) {
        this.tipoAnexoGeral = value;
    }

    // Returns the Boolean as stored, which is null when never set, so unboxing it without a check
    // throws NullPointerException.
    public Boolean isCcoGeral() {
        return ccoGeral;
    }

    public void setCcoGeral(Boolean value) {
        this.ccoGeral = value;
    }

    public Boolean isAgruparUnicoEmail() {
        return agruparUnicoEmail;
    }

    public void setAgruparUnicoEmail(Boolean value) {
        this.agruparUnicoEmail = value;
    }

}
