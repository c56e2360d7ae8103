/*
 * JAXB-bound request for retornarQuantidadeInutilizacoesPerfil, combining the codigoPerfil value
 * with the five fields of retornarQuantidadeInutilizacoes. Under FIELD access JAXB bypasses the
 * accessors and binds the fields straight to elements, emitted in propOrder sequence with
 * codigoPerfil first. Every field is a reference type left null until its setter runs.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesPerfil", propOrder = {
    "codigoPerfil",
    "codigoEmitente",
    "serie",
    "recebimentoInicial",
    "recebimentoFinal",
    "codigoStatus"
})
public class RetornarQuantidadeInutilizacoesPerfil {

    // Null until set. An unset codigoPerfil yields no element when marshalled, rather than a zero
    // value.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    protected String serie;
    protected XMLGregorianCalendar recebimentoInicial;
    protected XMLGregorianCalendar recebimentoFinal;
    protected Integer codigoStatus;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public XMLGregorianCalendar getRecebimentoInicial() {
        return recebimentoInicial;
    }

    public void setRecebimentoInicial(XMLGregorianCalendar value) {
        this.recebimentoInicial = value;
    }

    public XMLGregorianCalendar getRecebimentoFinal() {
        return recebimentoFinal;
    }

    public void setRecebimentoFinal(XMLGregorianCalendar value) {
        this.recebimentoFinal = value;
    }

    public Integer getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Integer value) {
        this.codigoStatus = value;
    }
}
