/*
 * Runs the same RPS query as its parent for the entrada parameter type. It reuses the parent's
 * getBody and takes the emitter from getEmitenteParametroEntrada. It unwraps the reply in two
 * ISO-8859-1 parses, the first for the outer document and the second for the XML carried as the
 * root's text. extrairRetorno then builds the result map from that inner document.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeRPSEntrada extends WsConsultaDocumentoNFSeRPS{

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeRPSEntrada.class);
	
	public WsConsultaDocumentoNFSeRPSEntrada(String  url, Emitente emitente) {
		super(url, emitente);
	}
	
	/**
	 * Overloads rather than overrides the parent's sendData because its parameter types differ, so
	 * the version that runs depends on the parameter class the caller passes.
	 */
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		String ret = this.call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		// o retorno vem encapsulado; o XML da NFS-e é o conteúdo textual do elemento raiz
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// Both documents are null-checked. A failed outer parse returns null.
		if (doc == null) {
			return null;
		}
		// getTextContent joins all text beneath the root, so the inner XML has to be the root's
		// only text content.
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        if (document != null) {
            return this.extrairRetorno(document);
        }
        return null;
	}
	
	@Override
	protected String getSoapAction() {
		return "ConsultarNfseRpsEnvio";
	}
}
