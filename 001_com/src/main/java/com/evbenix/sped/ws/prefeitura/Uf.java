/*
 * JAXB bean of type uf holding an Integer codigoUF and two strings, nome and sigla, marshalled in
 * that order; each accessor reads or writes its field directly.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uf", propOrder = {
    "codigoUF",
    "nome",
    "sigla"
})
public class Uf {

    // Integer rather than int, so a missing element leaves this null instead of zero.
    protected Integer codigoUF;
    protected String nome;
    protected String sigla;

    public Integer getCodigoUF() {
        return codigoUF;
    }

    public void setCodigoUF(Integer value) {
        this.codigoUF = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String value) {
        this.sigla = value;
    }

}
