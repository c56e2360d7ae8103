/*
 * JAXB-bound value for the municipio type, written in the alphabetical element order of propOrder
 * and linking to a Prefeitura and an Uf.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes the fields directly and bypasses these getters and
 * setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "municipio", propOrder = {
    "ariss",
    "codigoIBGE",
    "equiplano",
    "nome",
    "prefeitura",
    "uf"
})
public class Municipio {

    protected String ariss;
    protected Integer codigoIBGE;
    protected String equiplano;
    protected String nome;
    // Prefeitura has its own municipio field; if the two objects point at each other, marshalling
    // follows the fields round a cycle and fails.
    protected Prefeitura prefeitura;
    protected Uf uf;

    public String getAriss() {
        return ariss;
    }

    public void setAriss(String value) {
        this.ariss = value;
    }

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

    public String getEquiplano() {
        return equiplano;
    }

    public void setEquiplano(String value) {
        this.equiplano = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public Prefeitura getPrefeitura() {
        return prefeitura;
    }

    public void setPrefeitura(Prefeitura value) {
        this.prefeitura = value;
    }

    public Uf getUf() {
        return uf;
    }

    public void setUf(Uf value) {
        this.uf = value;
    }

}
