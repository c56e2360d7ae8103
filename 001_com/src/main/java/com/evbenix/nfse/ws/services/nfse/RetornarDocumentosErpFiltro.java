/*
 * Wraps a FiltroNFSe together with campoOrdenacao and asc, marshalled in that order as child
 * elements.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosErpFiltro", propOrder = {
    "filtro",
    "campoOrdenacao",
    "asc"
})
public class RetornarDocumentosErpFiltro {

    // setFiltro keeps the given object by reference, so changes made to it afterwards still appear
    // when the request is marshalled; a null filtro is left out.
    protected FiltroNFSe filtro;
    protected String campoOrdenacao;
    protected Boolean asc;

    public FiltroNFSe getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroNFSe value) {
        this.filtro = value;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }

}
