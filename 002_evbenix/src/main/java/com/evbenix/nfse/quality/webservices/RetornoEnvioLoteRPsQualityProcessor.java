/*
 * Reads a send reply shaped like the call factory's output, with Codigo and Mensagem elements,
 * decides the batch status from Codigo and forwards the reply document to the emitente's return
 * task.
 */
package com.evbenix.nfse.quality.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPsQualityProcessor extends RetornoEnvioLoteRPsProcessor {

	/**
	 * The status code argument is ignored; the reason is always the Mensagem text.
	 */
	protected String getMotivo(Element documentElement, String codigoStatus) {
		return xpath(documentElement, "Mensagem");
	}
	
	protected String getCodigoStatus(Element documentElement) {
		return xpath(documentElement, "Codigo");
	}	
	
	/**
	 * Example: "3" gives PROCESSADO_COM_SUCESSO, while "C", any other code or null gives
	 * RECEBIDO_COM_ERRO.
	 */
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
		if ("3".equals(statusSefaz)) {
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		}
		return status;
	}

	/**
	 * Adiciona <Situacao>4</Situacao> ao documento e repassa o retorno para a RetornoTask do emitente.
	 */
	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> daoFactory) throws Exception {
		Element elSit = document.createElement("Situacao");
		elSit.setTextContent("4");
		document.getDocumentElement().appendChild(elSit);
		// The return task comes from the factory chosen for this emitente, built with the
		// emitente's environment code and scan flag, and it receives the document that now carries
		// the added Situacao.
		RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, loteNumber, document);
	}

}
