/*
 * Builds the XML handed to printing by parsing the NFSe's extended data and its issued-note XML.
 * When the note parses, a copy of its root element is nested under the extended root, and the
 * result is serialized to bytes.
 */
package com.evbenix.nfse.siappa.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import org.w3c.dom.Document;

public class NFSeSiappaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		NFSe nfse = (NFSe)documento;
		Document docRPS = FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(nfse.getXmlDadosNFSe()));
		
		if (docNFSe != null)
			docRPS.getDocumentElement().appendChild(docRPS.importNode(docNFSe.getDocumentElement(), true));
		
		return FilaScanner.extractDocument(docRPS).getBytes();
	}

}
