/*
 * JAXB-bound request of XML type requestDownloadXMLNFe that carries three values in the element
 * order chave, codigoEmitente, tipoAmbiente; the accessors only store and return them.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestDownloadXMLNFe", propOrder = {
    "chave",
    "codigoEmitente",
    "tipoAmbiente"
})
public class RequestDownloadXMLNFe {

    protected String chave;
    // Integer, unlike the int codigoEmitente of RegistrarEntradaDeDocumentoNaoCadastrado, so here
    // it may be null when not supplied.
    protected Integer codigoEmitente;
    protected Integer tipoAmbiente;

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

    public Integer getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Integer value) {
        this.tipoAmbiente = value;
    }

}
