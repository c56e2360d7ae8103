/*
 * Adds a sendData overload that queries one NFSe through WsConsultaDocumentoNFSeNotaControl while
 * taking the emitente and environment type from a ParametroEmitenteEntrada. Request building, the
 * NfdSaida call and extrairRetorno all come from the parent class.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeNotaControlEntrada extends WsConsultaDocumentoNFSeNotaControl {
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeNotaControlEntrada.class);
	
	public WsConsultaDocumentoNFSeNotaControlEntrada(String cidade, Emitente emitente) {
		super(cidade, emitente);
	}
	
	/**
	 * Differs from the inherited sendData only in where the emitente and environment type come
	 * from and in how the unwrapped reply is parsed.
	 */
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametroEmitenteEntrada,
			String chave, Boolean indProd) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String messageSoap = String.format(getBody(chave), parametroEmitenteEntrada.getTipoAmbiente());
		String result = call(parametroEmitenteEntrada.getEmitenteParametroEntrada(), null, messageSoap, "NfdSaida", Produto.NFSe.getModuleName(), false);		
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(result);
		String xml = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + xml);
		// Here the unwrapped reply text is parsed as ISO-8859-1, and a null document returns null
		// instead of a map.
		doc = StringUtil.StringToXmlDocumentISO_8859_1(xml);
		if(doc != null) {
			return extrairRetorno(doc);
		}			
		return null;
	}
	
}
