/*
 * JAXB-bound detail of one correction: the group, field, item number and new value that a
 * correction changes. All four are plain strings, written in the order propOrder gives.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalheCartaCorrecao", propOrder = { "campoAlterado", "grupoAlterado", "nroItemAlterado",
        "valorAlterado" })
public class DetalheCartaCorrecao {

    protected String campoAlterado;
    protected String grupoAlterado;
    // Kept as text, not a number, so the item number passes through unchanged with no numeric
    // parsing or range check here.
    protected String nroItemAlterado;
    // Holds the new value as free text; any format rule for the changed field is not checked in
    // this class.
    protected String valorAlterado;

    public String getCampoAlterado() {
        return campoAlterado;
    }

    public void setCampoAlterado(String value) {
        this.campoAlterado = value;
    }

    public String getGrupoAlterado() {
        return grupoAlterado;
    }

    public void setGrupoAlterado(String value) {
        this.grupoAlterado = value;
    }

    public String getNroItemAlterado() {
        return nroItemAlterado;
    }

    public void setNroItemAlterado(String value) {
        this.nroItemAlterado = value;
    }

    public String getValorAlterado() {
        return valorAlterado;
    }

    public void setValorAlterado(String value) {
        this.valorAlterado = value;
    }

}
