/*
 * Holds one municipality's data for XML binding: JAXB reads and writes the fields directly and
 * emits them as elements in the order listed in propOrder, while the getters and setters only pass
 * values through.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB binds the protected fields themselves, so logic added to a setter is not
 * run when XML is unmarshalled.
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
    // A boxed Integer lets an absent element stay null instead of becoming 0.
    protected Integer codigoIBGE;
    protected String equiplano;
    protected String nome;
    // Bound as a nested element and may be null when the XML omits it.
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
