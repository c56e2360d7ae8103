/*
 * Holds the same request parameters as the retornarInutilizacoes type plus a leading codigoPerfil
 * value, bound by JAXB to the retornarInutilizacoesPerfil XML type. Under FIELD access JAXB reads
 * and writes the fields directly, so the getters and setters serve only Java callers. Elements are
 * emitted in propOrder sequence, with codigoPerfil first.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesPerfil", propOrder = {
    "codigoPerfil",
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
public class RetornarInutilizacoesPerfil {

    // Like every field here, this is null until set. A null value produces no element on
    // marshalling, because these elements are not declared nillable.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    protected String serie;
    protected XMLGregorianCalendar recebimentoInicial;
    protected XMLGregorianCalendar recebimentoFinal;
    protected Integer codigoStatus;
    protected Integer primeiroRegistro;
    protected Integer quantidadeRegistros;
    protected String campoOrdenacao;
    protected Boolean asc;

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

    // Returns the Boolean wrapper directly, so null must be checked before the result is used in a
    // primitive boolean context.
    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }
}
