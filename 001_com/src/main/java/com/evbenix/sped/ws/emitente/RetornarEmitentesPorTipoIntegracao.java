/*
 * Request for retornarEmitentesPorTipoIntegracao with six parameters, marshalled by field in the
 * propOrder sequence codigoPerfil, razaoSocial, fantasia, primeiroRegistro, limite,
 * tipoIntegracao. Each setter stores its argument as given, so any validation is left to the
 * receiving service.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesPorTipoIntegracao", propOrder = {
    "codigoPerfil",
    "razaoSocial",
    "fantasia",
    "primeiroRegistro",
    "limite",
    "tipoIntegracao"
})
public class RetornarEmitentesPorTipoIntegracao {

    protected Integer codigoPerfil;
    // The two text parameters are plain Strings; a null one is omitted from the XML, while a
    // non-null one is sent with its exact characters.
    protected String razaoSocial;
    protected String fantasia;
    // These numeric parameters are boxed Integer, so null is possible and drops the element;
    // nothing here checks their sign or range.
    protected Integer primeiroRegistro;
    protected Integer limite;
    protected Integer tipoIntegracao;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String value) {
        this.fantasia = value;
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

    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Integer value) {
        this.tipoIntegracao = value;
    }

}
