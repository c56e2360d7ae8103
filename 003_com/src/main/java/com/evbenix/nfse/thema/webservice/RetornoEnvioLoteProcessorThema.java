/*
 * Derives a batch submission status from a response element and reports received with error
 * whenever an error message is present.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class RetornoEnvioLoteProcessorThema extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(Element element) {
		try {
			// Matches Mensagem under MensagemRetorno anywhere beneath a child of element.
			if (XPathAPI.selectNodeList(element, "*//MensagemRetorno/Mensagem").getLength() > 0) {
				return LoteStatus.RECEBIDO_COM_ERRO.toString();
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// Also reached when the XPath evaluation fails.
		return getString(element, "Codigo");
	}

}
