/*
 * Lets the reply to a synchronous RPS submission go through the regular return handling. The reply
 * document is marked with a Situacao element. It is then processed by the RetornoTask that the
 * emitente's own factory provides, built with the emitente's environment code and scan flag.
 */
package com.evbenix.nfse.webservice;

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

public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	/**
	 * Acrescenta o elemento Situacao com valor "4" ao retorno do envio e repassa
	 * o documento ao RetornoTask obtido da fabrica do emitente.
	 */
	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory)
			throws Exception {

		Element elSit = document.createElement("Situacao");
		elSit.setTextContent("4");
		// The element has no namespace and is added in place to the caller's document as the
		// root's last child.
		document.getDocumentElement().appendChild(elSit);

		// The factory is looked up by emitente rather than taken from the factory argument, and
		// the cast to RetornoTask<IDocumento> is unchecked.
		RetornoTask<IDocumento> retornoTask = (RetornoTask<IDocumento>) AbstractWsFactory
				.getFactory(Collections.singletonMap("emitente", emitente))
				.getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, loteNumber, document);
	}
}
