/*
 * Reads the code and text of each message in an RPS lot-processing response from that message's
 * child elements "Codigo" and "Mensagem". When either child is missing, or the XPath lookup fails,
 * it falls back to the inherited extraction.
 */
package com.evbenix.nfse.cgeti.fortaleza.webservice.retorno;

import com.evbenix.nfse.ginfes.monitor.RetornoRpsGinfesTask;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Efetua a extração dos dados de retorno do processamento do lote de RPS.
 */
public class RetornoRPSCGetiFortalezaTask extends RetornoRpsGinfesTask {
	/**
	 * Passes both arguments straight to the parent task unchanged.
	 */
	public RetornoRPSCGetiFortalezaTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected String getCodigoMensagem(Element mensagem) {
		try {
			// The relative path matches only a direct child named Codigo, and the first match is
			// used.
			Node nodeMensagem = XPathAPI.selectSingleNode(mensagem, "Codigo");
			if (nodeMensagem != null)
				return nodeMensagem.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar elemento do xml padrão CGITE", e);
		}
		// This is reached when there is no Codigo child or the XPath evaluation threw an error.
		return super.getCodigoMensagem(mensagem);
	}

	@Override
	protected String getDescricaoMensagem(Element mensagem) {
		try {
			// The same child lookup and fallback rules apply here to Mensagem.
			Node nodeMensagem = XPathAPI.selectSingleNode(mensagem, "Mensagem");
			if (nodeMensagem != null)
				return nodeMensagem.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar elemento do xml padrão CGITE", e);
		}
		return super.getDescricaoMensagem(mensagem);
	}
}
