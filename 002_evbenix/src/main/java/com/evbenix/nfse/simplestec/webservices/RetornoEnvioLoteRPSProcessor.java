/*
 * Handles the reply to a lot submission by appending a Situacao element with the text 4 to the
 * reply document's root. It then passes the document to the return task from the emitter's
 * web-service factory, which does the actual status processing.
 */
package com.evbenix.nfse.simplestec.webservices;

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

public class RetornoEnvioLoteRPSProcessor extends RetornoEnvioLoteProcessor<NFSe>{
	
		
	
	@Override
	public void process(Emitente emitente, int numeroLote, Document document,
			DAOFactory<NFSe> daoFactory) throws Exception {
		
		Element elSit = document.createElement("Situacao");
		elSit.setTextContent("4");
		document.getDocumentElement().appendChild(elSit);
		
		// The factory is looked up by emitter, so the environment code and scan flag come from
		// that emitter's parameters rather than from the caller.
		RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, numeroLote, document);		
		
	}
	

}
