/*
 * Immutable holder of an RPS's number, series and type, all strings set once in the constructor;
 * nothing is validated, so any of them may be null.
 */
package com.evbenix.nfse.agili.webservices.util;

/**
 * Número, série e tipo de um RPS, para a consulta da NFS-e por RPS.
 */
public class IdentificacaoRps {

    private final String numero;
    private final String serie;
    private final String tipo;

    public IdentificacaoRps(String numero, String serie, String tipo) {
        this.numero = numero;
        this.serie = serie;
        this.tipo = tipo;
    }

    public String getNumero() {
        return numero;
    }

    public String getSerie() {
        return serie;
    }

    public String getTipo() {
        return tipo;
    }
}
