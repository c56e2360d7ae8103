/*
 * JAXB-bound request body with fornecedoreXsdId, nomePrefeitura, primeiroRegistro and limite,
 * answered by RetornaListaPrefeiturasResponse with a list of Prefeitura.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder keeps the declared order rather than alphabetical order, so the four elements go out
 * as fornecedoreXsdId, nomePrefeitura, primeiroRegistro, limite.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaPrefeituras", propOrder = {
    "fornecedoreXsdId",
    "nomePrefeitura",
    "primeiroRegistro",
    "limite"
})
public class RetornaListaPrefeituras {

    // Spelled fornecedoreXsdId, unlike idFornecedorXsd in the other requests; the element name
    // comes from the field name, so renaming the field changes the XML.
    protected Integer fornecedoreXsdId;
    protected String nomePrefeitura;
    // All four values are nullable, and any left null is omitted from the request.
    protected Integer primeiroRegistro;
    protected Integer limite;

    public Integer getFornecedoreXsdId() {
        return fornecedoreXsdId;
    }

    public void setFornecedoreXsdId(Integer value) {
        this.fornecedoreXsdId = value;
    }

    public String getNomePrefeitura() {
        return nomePrefeitura;
    }

    public void setNomePrefeitura(String value) {
        this.nomePrefeitura = value;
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
