/*
 * Reads FissLex lot replies. Any Codigo element anywhere marks the lot RECEBIDO_COM_ERRO, and
 * without one the superclass decides. The reason text is built from the Mensagem elements of the
 * first ListaMensagemRetorno.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RetornoRpsTaskFissLex extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskFissLex.class);

	public RetornoRpsTaskFissLex(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);

	}
	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		// select all Codigo nodes
    	try {
			// If the XPath evaluation fails, the error is logged and the superclass status is
			// used.
			if (XPathAPI.selectNodeList(doc, "*//Codigo").getLength() > 0) {
				return LoteStatus.RECEBIDO_COM_ERRO;
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}    	
    	return super.retornarStatusLote(doc);
	}
	
	
	@Override
	protected String getMotivo(Document retDocument) {
		Element listaMensagemRetorno =(Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
		String motivo;
		if (listaMensagemRetorno != null) {
			NodeList mensagens;
			mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");			
			StringBuilder message = new StringBuilder();
			for(int i = 0 ; i < mensagens.getLength() ; i++) {
				// A separator follows every message, the last one included; messages A and B give
				// "A [QUEBRA] B [QUEBRA] ". A list with no Mensagem gives an empty string, not the
				// superclass reason.
				message.append(mensagens.item(i).getTextContent()).append(" [QUEBRA] ");
			}
			motivo = message.toString();				
		} else {
			motivo = super.getMotivo(retDocument);
		}		
		return motivo;
	}
}
