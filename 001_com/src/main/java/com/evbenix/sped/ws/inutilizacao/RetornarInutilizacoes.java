/*
 * Carries the parameters of the retornarInutilizacoes XML type as a JAXB-bound object. Callers
 * fill it through the setters, while JAXB reads and writes the fields directly because access is
 * FIELD-based, in the element order fixed by propOrder. Every field is a wrapper or reference type
 * that starts as null, so an unset value stays null rather than defaulting to zero or false.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoes", propOrder = {
    "codigoEmitente",
    "serie",
    "recebimentoInicial",
    "recebimentoFinal",
    "codigoStatus",
    "primeiroRegistro",
    "quantidadeRegistros",
    "campoOrdenacao",
    "asc"
})
public class RetornarInutilizacoes {

    protected Integer codigoEmitente;
    protected String serie;
    // Both calendar values are stored exactly as given. No check ensures that the initial value
    // comes before the final one.
    protected XMLGregorianCalendar recebimentoInicial;
    protected XMLGregorianCalendar recebimentoFinal;
    protected Integer codigoStatus;
    protected Integer primeiroRegistro;
    protected Integer quantidadeRegistros;
    protected String campoOrdenacao;
    protected Boolean asc;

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

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    public Integer getQuantidadeRegistros() {
        return quantidadeRegistros;
    }

    public void setQuantidadeRegistros(Integer value) {
        this.quantidadeRegistros = value;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    // Returns the Boolean wrapper, which may be null. Unboxing it into a primitive boolean would
    // then throw NullPointerException.
    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }
}
