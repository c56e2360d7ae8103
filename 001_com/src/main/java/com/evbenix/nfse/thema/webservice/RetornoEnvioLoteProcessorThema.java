/*
 * Picks the status code of a batch submission response and reports an error status whenever the
 * response carries messages.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessorThema extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessorThema.class);

	/**
	 * Any MensagemRetorno/Mensagem at least two levels below the root gives RECEBIDO_COM_ERRO
	 * regardless of Codigo. With no match, or after a logged XPath failure, the Codigo value is
	 * returned.
	 */
	@Override
	protected String getCodigoStatus(final Element documentElement) {

		try {
			final NodeList msgs = XPathAPI.selectNodeList(documentElement, "*//MensagemRetorno/Mensagem");

			if (msgs.getLength() > 0) {
				return LoteStatus.RECEBIDO_COM_ERRO.toString();
			}

		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return this.getString(documentElement, "Codigo");
	}

}
