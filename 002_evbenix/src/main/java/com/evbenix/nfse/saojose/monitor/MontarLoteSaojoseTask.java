/*
 * Builds a batch with the parent task and then rewrites its namespace declaration attributes. Both
 * the batch root and each RPS whose signature is removed are rewritten through paraSaojose. The
 * parent does all the assembly; this class only edits attribute values after the parent has run.
 */
package com.evbenix.nfse.saojose.monitor;

import com.evbenix.nfse.ginfes.monitor.MontarLoteGinfesTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Batch builder of São José dos Pinhais: the GINFES version 3 batch under the São José
 * namespaces.
 */
public class MontarLoteSaojoseTask extends MontarLoteGinfesTask {

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		// The parent must run first: it fills the document whose root is rewritten below.
		Element lista = super.createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
		Element loteEnvio = document.getDocumentElement();
		// Only the values of the declaration attributes change; element names and content stay as
		// the parent wrote them.
		loteEnvio.setAttribute("xmlns:tipos", SaojoseUtils.paraSaojose(loteEnvio.getAttribute("xmlns:tipos")));
		loteEnvio.setAttribute("xmlns", SaojoseUtils.paraSaojose(loteEnvio.getAttribute("xmlns")));
		return lista;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		// Signature removal happens before the rewrite, so the rewritten attribute is on the
		// element that stays in the batch.
		super.removerAssinatura(rpsDoc);
		rpsDoc.setAttribute("xmlns:tipos", SaojoseUtils.paraSaojose(rpsDoc.getAttribute("xmlns:tipos")));
	}
}
