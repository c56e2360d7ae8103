/*
 * Processes the reply to a synchronous lot submission. It appends <Situacao>4</Situacao> to the
 * reply's root element and passes the changed document to the ordinary return task chosen for the
 * emitente.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	@Override
	public void process(Emitente emitente, int tipoAmbiente, Document document, DAOFactory<NFSe> daoFactory) throws Exception {
		Element elementSituacao = document.createElement("Situacao");
		elementSituacao.setTextContent("4");
		document.getDocumentElement().appendChild(elementSituacao);
		// The factory is looked up from a map holding only the emitente. The return task is chosen
		// from the emitente's configured environment code and scan flag, while processReturn
		// receives the tipoAmbiente argument.
		AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan())
				.processReturn(emitente, tipoAmbiente, document);
	}

}
