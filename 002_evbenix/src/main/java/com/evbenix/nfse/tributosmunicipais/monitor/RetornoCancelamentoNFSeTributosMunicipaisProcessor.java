/*
 * Reads a cancellation response for this pattern using XPath over the returned document. Success
 * is judged from the Erro and Sucesso counts, and the cancellation time is reformatted. Each
 * Mensagem element becomes a message with code "0" and its text as the description.
 */
package com.evbenix.nfse.tributosmunicipais.monitor;

import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;

import java.text.SimpleDateFormat;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeTributosMunicipaisProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeTributosMunicipaisProcessor.class);
	
	@Override
	protected String getCampoConfirmacao() {
		return "*//Sucesso[Quantidade/text() > 0]";
	}

	@Override
	protected boolean isCancelada(Document doc) {
		
		boolean cancelou = false;
		
		Node qtdErros = null;
		try {
			
			qtdErros = XPathAPI.selectSingleNode(doc, "*//Erro/Quantidade");
			
			Node qtdSucesso = XPathAPI.selectSingleNode(doc, "*//Sucesso/Quantidade");
			
			// Cancellation counts only when both counts are present, errors equal 0 and successes
			// exceed 0; for example, Erro 0 and Sucesso 1 gives true. A missing Erro node gives
			// false, and non-numeric counts throw NumberFormatException.
			if(qtdErros != null && Long.parseLong(qtdErros.getTextContent()) == 0L && qtdSucesso != null && Long.parseLong(qtdSucesso.getTextContent()) > 0){
				cancelou = true;
			}
			
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return cancelou;
		
	}

	@Override
	protected String getDataCancelamento(Document doc) {
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		
		String data = null;
		
		try {
			Node dataElement = XPathAPI.selectSingleNode(doc, "*//DataCancelamento");
			if (dataElement != null) {
				// Converts a space-separated timestamp into ISO style with a T separator. A
				// missing node or any parse error yields null.
				data = sdf2.format(sdf1.parse(dataElement.getTextContent()));
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return data;
	}

	@Override
	protected String getCodigoMensagem(Element evento) throws TransformerException {
		return "0";
	}

	@Override
	protected String getDescricaoMensagem(Element evento) throws TransformerException {
		return evento.getTextContent();
	}

	@Override
	protected String getXPathMensagensRetorno() {
		return "*//Mensagem";
	}
	
}
