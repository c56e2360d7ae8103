/*
 * Singleton cancellation factory whose one-argument helpers treat a single XML document as both
 * the main and the extended document.
 */
package com.evbenix.nfse.input.text.cancelamento;

import org.w3c.dom.Document;

/**
 * Cancellation factory for a request already in the program's own XML layout (the RPS XML that a
 * text cancellation is converted to): the chave and the NFS-e number are read from that one
 * document, as the text factory reads them.
 */
public class CancelamentoNFSeG2KATypeFactory extends CancelamentoNFSeTypeFactory {

	private static final CancelamentoNFSeG2KATypeFactory INSTANCE = new CancelamentoNFSeG2KATypeFactory();

	/**
	 * Protected, so subclasses can extend it while other code goes through getInstance.
	 */
	protected CancelamentoNFSeG2KATypeFactory() {
	}

	public static CancelamentoNFSeG2KATypeFactory getInstance() {
		return INSTANCE;
	}

	public String getChave(Document document) {
		// The same document is passed twice, so the inherited lookup finds the value in whichever
		// argument it reads.
		return getChave(document, document);
	}

	public Long getNNFIni(Document document) {
		return getNNFIni(document, document);
	}
}
