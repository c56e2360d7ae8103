/*
 * Builds the XML for the NFSe report. It parses the stored RPS data and the NFSe XML, then appends
 * a dadosNfse element holding the NFSe number and verification code to the RPS root element.
 */
package com.evbenix.nfse.el.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeElDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected byte[] getXmlImpressao(final IDocumento documento) {
		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		// The cast requires the document to be an NFSe; any other IDocumento fails with
		// ClassCastException.
		Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));
		
		Node nfse = docRPS.createElement("dadosNfse");
		Node numNfse = docRPS.createElement("numeroNfse");
		Node codVerificacao = docRPS.createElement("codVerificacao");
		nfse.appendChild(numNfse);
		nfse.appendChild(codVerificacao);

		// The verification code is copied from the idNota element of the NFSe XML, and the number
		// from its numero element.
		String codVerificacaoOrigem = TypeUtils.
			getElementValue(docNFSe.getDocumentElement(), "idNota");
		codVerificacao.setTextContent(codVerificacaoOrigem);
		
		String numNfseOrigem = TypeUtils.
			getElementValue(docNFSe.getDocumentElement(), "numero");
		numNfse.setTextContent(numNfseOrigem);

		docRPS.getDocumentElement().appendChild(nfse);
		return FilaScanner.extractDocument(docRPS).getBytes();
	}
}
