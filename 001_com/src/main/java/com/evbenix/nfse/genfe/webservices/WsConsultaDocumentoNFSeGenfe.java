/*
 * Queries an NFS-e by its RPS identification. getBody builds a ConsultarNfseRpsEnvio XML from the
 * series and number taken from the key, plus the emitter's formatted CNPJ and municipal
 * registration. sendData sends that body through the ConsultarNfseRps operation, removes the
 * ISO-8859-1 declaration and parses the reply as ISO-8859-1. It then hands the resulting Document
 * to extrairRetorno. getCompNfseElement locates the CompNfse element in that reply.
 */
package com.evbenix.nfse.genfe.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeGenfe extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeGenfe.class);
	
	/**
	 * A separate reference used for the municipal registration, while the CNPJ comes from the
	 * inherited getEmitente.
	 */
	private Emitente emitente;
	
	public WsConsultaDocumentoNFSeGenfe(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	/**
	 * Series and number come from inherited helpers that split the key, and Tipo is always 1. All
	 * values are appended as-is, without XML escaping.
	 */
	public String getBody(String chave) {
		String serie = this.getSerie(chave);
		String numero = this.getNumero(chave);
		String cnpj = CNPJFormatter.formatCNPJ(getEmitente().getCnpj());
		String inscricaoPrestador = getInscricaoMunicipal(emitente);

		// Monta o corpo da consulta
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio  xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		logger.debug(sb.toString());
		return sb.toString();
	}
	
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		Map<String, Object> retorno = null;
		logger.info("Iniciando solicitação de webservice ConsultarNfseRps ");
		String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		// Passes a null head and false, and uses the key as the message id under which the
		// exchange is recorded.
		String ret = this.call(parametro.getEmitente(), null, body, "ConsultarNfseRps", Produto.NFSe.getModuleName(), false,
				MessageType.CONSULTA_PROTOCOLO, chave);
		logger.info("Retorno do webService NfseWSService: " + ret);
		
		if(ret != null){
			// Only this exact declaration string is removed; any other declaration is left in
			// place.
			ret = ret.replace("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "");
		}
		
		// converte o retorno em um Document para extrair os dados de retorno
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// When parsing yields no Document, the method returns null instead of a map.
		if (document != null) {
			retorno = this.extrairRetorno(document);
		}
		return retorno;
	}
	
	 protected Element getCompNfseElement(Document document) throws TransformerException {	        
	     return (Element)XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CompNfse");	        
	 }

}
