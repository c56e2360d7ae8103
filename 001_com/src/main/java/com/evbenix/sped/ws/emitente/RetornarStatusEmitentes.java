/*
 * Request for retornarStatusEmitentes with seven parameters, marshalled by field in the propOrder
 * sequence codigoPerfil, campoFiltro, valorFiltro, campoOrdenacao, asc, primeiroRegistro, limite.
 * Setters store values as given, with no checks.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarStatusEmitentes", propOrder = {
    "codigoPerfil",
    "campoFiltro",
    "valorFiltro",
    "campoOrdenacao",
    "asc",
    "primeiroRegistro",
    "limite"
})
public class RetornarStatusEmitentes {

    protected Integer codigoPerfil;
    // The filter and ordering parameters are free Strings; nothing here restricts which values
    // campoFiltro or campoOrdenacao may take, and null leaves them out.
    protected String campoFiltro;
    protected String valorFiltro;
    protected String campoOrdenacao;
    // Unlike the other fields this is a primitive boolean, so it is never null: a new request
    // sends false unless setAsc(true) is called, and an incoming message without asc leaves it
    // false.
    protected boolean asc;
    // Boxed like codigoPerfil, so either of these may be null and is then omitted.
    protected Integer primeiroRegistro;
    protected Integer limite;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public String getCampoFiltro() {
        return campoFiltro;
    }

    public void setCampoFiltro(String value) {
        this.campoFiltro = value;
    }

    public String getValorFiltro() {
        return valorFiltro;
    }

    public void setValorFiltro(String value) {
        this.valorFiltro = value;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean value) {
        this.asc = value;
    }

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    public Integer getLimite() {
        return limite;
    }

    public void setLimite(Integer value) {
        this.limite = value;
    }

}
