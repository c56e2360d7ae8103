/*
 * Abstract task that holds a parsed response document, an XSD error flag, the issuer and a
 * CNPJ/CPF/IE string. run calls the subclass's retornar, which reads these values through the
 * protected getters. All four fields are final and set only in the constructor, so one instance
 * describes exactly one response.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.model.Emitente;

import org.w3c.dom.Document;

/**
 * Retorno do ConsultarCadastro
 * 
 */
abstract public class RetornoConscad implements Runnable {

    private final Emitente emitente;

    /**
     * Received from the creator and only stored; subclasses read it through isErroXSD.
     */
    private final boolean erroXSD;

    private final Document documento;

    private final String cnpjCpfIe;

    /**
     * @return the cnpjCpfIe
     */
    protected String getCnpjCpfIe() {
        return this.cnpjCpfIe;
    }

    /**
     * @return the emitente
     */
    protected Emitente getEmitente() {
        return this.emitente;
    }

    @Override
    public void run() {
        retornar();
    }

    protected abstract void retornar();

    /**
     * @return the documento
     */
    protected Document getDocumento() {
        return this.documento;
    }

    public RetornoConscad(final Document documento, final boolean erroXSD, final Emitente emitente, final String cnpjCpfIe) {
        super();

        this.documento = documento;
        this.erroXSD = erroXSD;
        this.emitente = emitente;
        this.cnpjCpfIe = cnpjCpfIe;
    }

    protected boolean isErroXSD() {
        return this.erroXSD;
    }

}
