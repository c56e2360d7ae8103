/*
 * Processes the immediate reply to a lot submission. It appends a SituacaoLote element with text 4
 * to the reply's root, changing the caller's document. It then passes that document, the emitente
 * and the lot number to the return task from the factory chosen for this emitente, using its
 * environment code and scan flag.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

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

	@Override
	public void process(Emitente emitente, int lote, Document document, DAOFactory<NFSe> daoFactory) throws Exception {

		// SituacaoLote fixa "4" no retorno antes de repassa-lo a tarefa de retorno
		Element elSit = document.createElement("SituacaoLote");
		elSit.setTextContent("4");
		document.getDocumentElement().appendChild(elSit);
		final RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.<String, Object>singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, lote, document);


	}
}
