/*
 * Handles the reply to a synchronously sent RPS batch. process reads the protocol and receipt time
 * from the reply's root and records them, with the raw reply, on the stored batch. It then adds a
 * Situacao element to the document and hands it to the return task chosen for the emitter, so the
 * reply is processed as a batch result at once.
 */
package com.evbenix.nfse.cpqd.webservices.sincrono;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteRPSSincronoProcessor
extends RetornoEnvioLoteProcessor<NFSe> {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoEnvioLoteRPSSincronoProcessor.class);

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {

		Element documentElement = document.getDocumentElement();
		String nRec = getNumeroRecibo(documentElement);
		Date date = null;
		try {
			// A missing or empty DataRecebimento leaves the date null; otherwise every T becomes a
			// space before parsing with the inherited DATE_FORMAT, and a parse failure ends the
			// call with an unchecked exception.
			String s = getDataHoraRecebimento(documentElement);
			date = s != null && !s.equals("") ? DATE_FORMAT.parse(s.replaceAll(
					"T", " ")) : null;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		lote.setNumeroRecibo(nRec);
		lote.setDataRecebimento(date);
		// The bytes are taken before Situacao is appended, so the saved receipt holds the reply as
		// received; getBytes uses the platform default charset.
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
		loteDAO.update(lote);
		
		Element elSit = document.createElement("Situacao");
		elSit.setTextContent("4");
		document.getDocumentElement().appendChild(elSit);
		
		// The factory is looked up by emitter, and the task is selected by the environment code
		// and the scan flag from the emitter's parameters.
		RetornoTask<IDocumento> retornoTask = (RetornoTask<IDocumento>) AbstractWsFactory.getFactory(Collections.singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
		retornoTask.processReturn(emitente, loteNumber, document);
	}

	/**
	 * Looks for a Protocolo child of the root; absence or an XPath error yields null, and the
	 * error is logged.
	 */
	protected String getNumeroRecibo(Element documentElement) {
		try {
			Node node = XPathAPI.selectSingleNode(documentElement, "Protocolo");
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}

	/**
	 * Same lookup for DataRecebimento, with the same null results.
	 */
	protected String getDataHoraRecebimento(Element documentElement) {
		try {
			Node node = XPathAPI.selectSingleNode(documentElement, "DataRecebimento");
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}
}
