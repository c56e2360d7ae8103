/*
 * Queries incoming ISSnet documents. It overrides the entry-parameter sendData, builds the request
 * with the inherited getBody, and sends it with the entry parameter's emitter. The reply is parsed
 * with XMLUtils rather than the shared locked builder, and extrairRetorno builds the result map.
 * That map's print-URL lookup still uses the emitter given to the constructor.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeISSnetEntrada extends WsConsultaDocumentoNFSeISSnet{
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeISSnetEntrada.class);
	
	public WsConsultaDocumentoNFSeISSnetEntrada(String url, Emitente emitente) {
		super(url, emitente);
	}
	
	@Override
    public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException{
		logger.info("Iniciando solicitação de webservice NfseWSService ");

		String body =  String.format(getBody(chave), parametro.getTipoAmbiente());
				
		String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNFSePorRPS", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		logger.info("Retorno do webService NfseWSService: "+ret);
		
		// The reply is encoded with the platform default charset, unlike the UTF-8 used by the
		// parent class.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		Document document = XMLUtils.parse(bais);
		if(document != null){
			return extrairRetorno(document);
		}
		return null;
	}
}
