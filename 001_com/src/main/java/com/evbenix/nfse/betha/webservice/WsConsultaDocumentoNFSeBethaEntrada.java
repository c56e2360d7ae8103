package com.evbenix.nfse.betha.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Variant for incoming documents. The body, placeholders and response handling match the parent,
 * but the emitente comes from ParametroEmitenteEntrada.
 */
public class WsConsultaDocumentoNFSeBethaEntrada extends WsConsultaDocumentoNFSeBetha {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeBethaEntrada.class);
	
	/**
	 * Construtor padrão da classe
	 * @param 		url					URL para chamar o webservice de consulta do documento
	 * @param 		emitente			Objeto contendo os dados da empresa emitente para consulta do documento
	 */
	public WsConsultaDocumentoNFSeBethaEntrada(String url, Emitente emitente) {
		super(url, emitente);
	}
	
	/**
	 * Monta os parâmetros, solicita o retorno através do webservice e obtêm a resposta.
	 * @param 		parametro			Objeto de parâmetro para utilizar na consulta do documento
	 * @param 		chave				Chave para pesquisa do documento no webservice
	 * @param 		validarEstrutura	Não utilizado nesta implementação
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> sendData(final ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
		
		logger.info("Iniciando solicitação de webservice " + getServiceName());

		String version = "1.00";
		// Same placeholders as the parent: %1$s is "1.00" and %2$s the environment type. A
		// template needing more arguments throws MissingFormatArgumentException.
		String body = String.format(getBody(chave), version,  parametro.getTipoAmbiente());
		// The entrada emitente supplies both the call and the UF used to build the header.
		String ret = 
				call(
						parametro.getEmitenteParametroEntrada(), 
						CabecMsg.getCabecalho(version, Produto.NFSe.getModuleName(), parametro.getEmitenteParametroEntrada().getUf()), 
						body, 
						getOperationName(), 
						Produto.NFSe.getModuleName(), 
						false, 
						MessageType.CONSULTA_PROTOCOLO, 
						chave
				);

		logger.info("Retorno do webService " + getServiceName() + ": " + ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(XMLUtil.getXMLEncoding(ret.getBytes(Charset.forName("UTF-8")))));

		Document document = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// bloqueia DOCTYPE para evitar entidades externas na resposta
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = factory.newDocumentBuilder().parse(bais);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		
		if (document != null) {			
			// Same rename as the parent. A ComplNfse answer must become CompNfse before
			// extrairRetorno reads it.
			Node complNfse = document.getFirstChild().getFirstChild();
			
			if ("ComplNfse".equals(complNfse.getNodeName())) {
				document.renameNode(complNfse, "", "CompNfse");
			}
			
			return extrairRetorno(document);
		}

		return null;
	}
	
}
