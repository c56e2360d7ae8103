/*
 * Request for retornarEmitentesCNPJ carrying codigoPerfil, cnpj, primeiroRegistro and limite,
 * written by JAXB from the fields in that propOrder sequence.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCNPJ", propOrder = {
    "codigoPerfil",
    "cnpj",
    "primeiroRegistro",
    "limite"
})
public class RetornarEmitentesCNPJ {

    // All four fields are boxed, so each can be null and is then left out of the XML; no setter
    // checks signs or ranges, so a value such as a negative limite passes through unchanged.
    protected Integer codigoPerfil;
    protected Long cnpj;
    protected Integer primeiroRegistro;
    protected Integer limite;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long value) {
        this.cnpj = value;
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
