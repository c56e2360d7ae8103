/*
 * Asynchronous Agili batch submission, where the inherited sendDocumento does the sending. This
 * class parses the reply only to log its text with the batch ID, then returns it unchanged. The
 * Agili namespace is fixed, and the SOAP action is the service URL followed by /EnviarLoteRps.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeAgili extends WSRecepcaoLote {
	private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeAgili.class);
	
	public WsRecepcaoLoteNFSeAgili(String emitenteURL, Emitente emitente) {
		// The service name and the operation name are both EnviarLoteRpsEnvio, and all NFSe
		// document types are accepted.
		super(emitenteURL, emitente, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio" , "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
	}

	public String sendDocumento(final ParametroEmitente parametros, final String nfeDados, final String nfeCabec, final Number loteID) throws ServiceException, IOException {
		String retorno = super.sendDocumento(parametros,nfeDados, nfeCabec, loteID);
		// Parsing as ISO-8859-1 serves only the log line, and the returned value is the raw reply
		// string.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(retorno);
		String mensagem = doc.getDocumentElement().getTextContent();
		
		LOGGER.info("Retorno do webService de recepção de lote Lote " + loteID + " : " + mensagem);
		return retorno;
	}
	
	@Override
	protected String getXmlNs() {
		 return "http://www.agili.com.br/nfse.xsd";
	}
	
	@Override
	protected String getSoapAction(){
		return getURL() +"/EnviarLoteRps";
	}
}
