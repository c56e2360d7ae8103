/*
 * JAXB-bound request for the retornarQuantidadeInutilizacoes XML type. It carries codigoEmitente,
 * serie, the two recebimento calendars and codigoStatus: the same leading fields as
 * retornarInutilizacoes, without primeiroRegistro, quantidadeRegistros, campoOrdenacao or asc. The
 * fields are bound directly under FIELD access, and each stays null until set.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoes", propOrder = {
    "codigoEmitente",
    "serie",
    "recebimentoInicial",
    "recebimentoFinal",
    "codigoStatus"
})
public class RetornarQuantidadeInutilizacoes {

    protected Integer codigoEmitente;
    protected String serie;
    protected XMLGregorianCalendar recebimentoInicial;
    protected XMLGregorianCalendar recebimentoFinal;
    // A null codigoStatus is left out of the XML rather than sent as zero.
    protected Integer codigoStatus;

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
