/*
 * Adapts the reply of a synchronous lot submission for the generic return handling. process adds a
 * Situacao element with value 4 to the reply's root element. It then looks up the factory for the
 * issuer and delegates to its return task, chosen by the issuer's environment code and scan flag.
 */
package com.evbenix.nfse.portalfacil.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe>{

	public void process(
		Emitente emitente,
		int loteNumber,
		Document document,
		DAOFactory<NFSe> factories) throws Exception {
		final Element elSit = document.createElement("Situacao");
		elSit.setTextContent("4");// situacao fixa para o retorno sincrono
		// The document passed in is modified in place, so the caller's copy also gains the
		// Situacao element.
		document.getDocumentElement().appendChild(elSit);
		// The factory is resolved from a map holding only the emitente, and the task is chosen by
		// environment code and scan flag.
		final RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(
				Collections.singletonMap("emitente", 
						emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(),
												  emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, loteNumber, document);
	}

}
