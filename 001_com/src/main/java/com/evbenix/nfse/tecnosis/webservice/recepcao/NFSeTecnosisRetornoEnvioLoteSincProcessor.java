/*
 * Handles a synchronous lot reply without the inherited parsing. The process method hands the
 * reply document, together with the emitter and the lot number, to a return task chosen for the
 * emitter.
 */
package com.evbenix.nfse.tecnosis.webservice.recepcao;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.Collections;

import org.w3c.dom.Document;

public class NFSeTecnosisRetornoEnvioLoteSincProcessor extends NFSeTecnosisRetornoEnvioLoteProcessor {
	private static final String DATE_FORMAT_TECNOSIS = "dd/MM/yyyy HH:mm:ss";

	@Override
	public void process(	Emitente emitente, int loteNumber, Document document,
							DAOFactory<NFSe> daoFactory) throws Exception {

		// The factory is looked up by emitter and the task by the emitter's environment code and
		// scan flag; with NFSeTecnosisWsFactorySinc this yields NFSeTecnosisRetornoRPSTask.
		RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente))
				.getRetornoTask(	emitente.getParametro().getTipoAmbiente().getCode(),
									emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, loteNumber, document);

	}

	/**
	 * Same pattern as the parent, kept for any inherited code that still formats or parses dates.
	 */
	@Override
	protected String getDateFormat() {
		return DATE_FORMAT_TECNOSIS;
	}
	
}
