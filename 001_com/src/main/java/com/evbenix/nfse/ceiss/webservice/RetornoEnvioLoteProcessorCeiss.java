/*
 * Reads the status code and message from a Ceiss lot reply and hands full processing of the reply
 * to RetornoRpsCeissTask. Both XPath readers return an empty string when the node is missing or
 * the expression fails, logging only the failure.
 */
package com.evbenix.nfse.ceiss.webservice;

import com.evbenix.nfse.ceiss.monitor.RetornoRpsCeissTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;

import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteProcessorCeiss extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessorCeiss.class);
	
	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		LOGGER.info("RetornoEnvioLoteProcessorCeiss#getMotivo");
		String retorno = "";
		try {
			// The path is absolute, so it is evaluated from the owning document's root: it matches
			// only when the root element is named return, whatever element is passed in.
			Node node = XPathAPI.selectSingleNode(documentElement, "/return/mensagem");
			if (node != null) {
				retorno = node.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		return retorno;
	}
	
	@Override
	protected String getCodigoStatus(Element documentElement) {
		LOGGER.info("RetornoEnvioLoteProcessorCeiss#getCodigoStatus");
		String retorno = "";
		try {
			// Same absolute-path rule as in getMotivo; a missing codigo node gives an empty status
			// code.
			Node node = XPathAPI.selectSingleNode(documentElement, "/return/codigo");
			if (node != null) {
				retorno = node.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		return retorno;
	}
	
	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		LOGGER.info("RetornoEnvioLoteProcessorCeiss#getMensagensErro");
		// Adds only a log line; the error messages come unchanged from the parent processor.
		return super.getMensagensErro(documentElement, documento);
	}
	
	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		// Precondition: the emitter must have parameters with an environment type, or this throws
		// NullPointerException. The factory argument is not used; the task gets the environment
		// code and scan flag.
		ParametroEmitente parametro = emitente.getParametro();
		int tipoAmbiente = parametro.getTipoAmbiente().getCode();
		boolean scan = parametro.isScan();
		
		RetornoRpsCeissTask task = new RetornoRpsCeissTask(tipoAmbiente, scan);
		task.processReturn(emitente, loteNumber, document);
	}

}
