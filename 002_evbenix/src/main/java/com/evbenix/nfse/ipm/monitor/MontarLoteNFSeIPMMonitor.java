/*
 * Sets up IPM batch assembly: the batch is a bare lote root element appended to the given
 * document, signatures are left in the RPS, and the finished batch document is returned unchanged.
 */
package com.evbenix.nfse.ipm.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class MontarLoteNFSeIPMMonitor extends MontarLoteNFSeMonitor {

	@Override
	protected void removerAssinatura(Element rpsDoc) {

	}

	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		return loteDocument;
	}

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) {
		Element loteElement = document.createElement("lote");
		document.appendChild(loteElement);
		return loteElement;
	}
}
