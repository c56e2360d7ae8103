/*
 * Handles the reply to a synchronous RPS send. It appends a Situacao element with value 4 to the
 * reply's root, then passes the document to the return task that the factory selects from the
 * issuer's environment code and scan flag.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Processador da resposta de envio do rps sincrono
 */
public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {
	
	@Override
	public void process(Emitente emitente, int idLote, Document xml, DAOFactory<NFSe> daoFactory)
			throws Exception {
		// The element is created by the same document so it can be appended to that document's
		// root, after the existing children.
		Element situacaoElement = xml.createElement("Situacao");
		situacaoElement.setTextContent("4");
		
		Element root = xml.getDocumentElement();
		root.appendChild(situacaoElement);
		
		// The factory is looked up with the issuer in a one-entry map under the key "emitente".
		AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente))
			.getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(),
					emitente.getParametro().isScan()).processReturn(
						emitente, idLote, xml);
	}
}
