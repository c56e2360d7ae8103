/*
 * Base for tasks that return a DOM Document result, carrying an XSD-error flag, the emitter and
 * the cnpjCpfIe value, all fixed at construction for the subclass's retornar.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.model.Emitente;

import org.w3c.dom.Document;

public abstract class RetornoConscad implements Runnable {

	private final Document documento;
	private final boolean erroXSD;
	private final Emitente emitente;
	private final String cnpjCpfIe;

	public RetornoConscad(final Document documento, final boolean erroXSD, final Emitente emitente, final String cnpjCpfIe) {
		super();
		this.documento = documento;
		this.erroXSD = erroXSD;
		this.emitente = emitente;
		this.cnpjCpfIe = cnpjCpfIe;
	}

	protected Document getDocumento() {
		return this.documento;
	}

	protected Emitente getEmitente() {
		return this.emitente;
	}

	protected String getCnpjCpfIe() {
		return cnpjCpfIe;
	}

	protected boolean isErroXSD() {
		return this.erroXSD;
	}

	protected abstract void retornar();

	/**
	 * Realizar o processamento Retorno em uma thread.
	 */
	@Override
	public void run() {
		// Unlike the document and cancellation bases, no notification is sent here; any exception
		// from retornar propagates straight to the caller.
		retornar();
	}

}
