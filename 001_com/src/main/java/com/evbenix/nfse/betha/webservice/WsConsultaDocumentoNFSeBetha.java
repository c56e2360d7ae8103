/*
 * Queries one NFS-e on the Betha webservice by its RPS key. sendData formats the inherited body
 * template and sends it with call. It parses the reply with DOCTYPE declarations refused, renames
 * a leading ComplNfse node to CompNfse, and hands the document to extrairRetorno. The two
 * protected overrides pick out the CompNfse and NfseCancelamento parts of a parsed reply.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Consulta do documento NFSe através do webservice 
 */
public class WsConsultaDocumentoNFSeBetha extends WsConsultaDocumentoNFSe {

	/**
	 * Inicialização do logger da classe
	 */
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeBetha.class);
	
	/**
	 * Construtor
	 * @param 		url				URL para chamar o webservice
	 * @param		emitente		Objeto contendo os dados da empresa emitente
	 */
	public WsConsultaDocumentoNFSeBetha(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "ConsultarNEPorRpsService", "ConsultarNfsePorRpsEnvio", "http://www.betha.com.br/e-nota-contribuinte-ws");
	}
	
	/**
	 * Obter o corpo da mensagem a ser enviada ao webservice  
	 */
	@Override
	@SuppressWarnings("deprecation")
	public String getBody(String chave) {
		
		String body = super.getBody(chave);
		
		// Only this exact opening tag with this namespace attribute is removed, together with the
		// first closing tag. If the inherited body uses another wrapper name or attribute, the
		// body is left as it is.
		body = body.replaceFirst("<ConsultarNfseRpsEnvio xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\">", "");
		body = body.replaceFirst("</ConsultarNfseRpsEnvio>", "");
		
		return body;
	}
	
	/**
	 * Monta os parâmetros, solicita o retorno através do webservice e obtêm a resposta. 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice " + getServiceName());

		String version = "1.00";
		// In the template, %1$s receives the version "1.00" and %2$s receives the environment
		// type.
		String body = String.format(getBody(chave), version,  parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), CabecMsg.getCabecalho(version, Produto.NFSe.getModuleName(), parametro.getEmitente().getUf()), body, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

		logger.info("Retorno do webService " + getServiceName() + ": " + ret);

		// The encoding named in the reply's declaration is read first, then the string is
		// re-encoded with it, so the bytes match what the parser will expect. For example, an
		// ISO-8859-1 declaration gives ISO-8859-1 bytes.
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
			// This is the first node under the root element. If that node is whitespace text or a
			// comment, no rename happens. A ComplNfse found deeper in the tree is not renamed
			// either.
			Node complNfse = document.getFirstChild().getFirstChild();
			
			if ("ComplNfse".equals(complNfse.getNodeName())) {
				document.renameNode(complNfse, "", "CompNfse");
			}
			
			return extrairRetorno(document);
		}

		return null;
	}

	/**
	 * Método para pegar retorno do pedido de cancelamento 
	 */
	@Override
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
		
		// The expression matches NfseCancelamento anywhere below the root element, but not the
		// root element itself.
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
		
		if(nfseCancelamento != null && nfseCancelamento.hasChildNodes()){
			
			Node nodeSucessoCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento/Confirmacao/InfConfirmacaoCancelamento/Sucesso");
			
			// Only the literal text "false" blocks the result. A missing Sucesso node or any other
			// value still returns the cancellation element.
			if(nodeSucessoCancelamento != null && nodeSucessoCancelamento.getTextContent().equals("false")){
				return null;
			}
			return FilaScanner.extractElement((Element)nfseCancelamento);
		}
		return null;
	}
	
	/**
	 * Retorna a tag CompNfse somente quando o documento contém a tag Numero
	 */
	@Override
	protected Element getCompNfseElement(Document document) throws TransformerException {
		// CompNfse is searched only among the root's direct children, while Numero is searched
		// anywhere below them. When Numero exists but CompNfse does not, the result is still null.
		Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "CompNfse");
		Element numeroNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//Numero");
		
		if (numeroNFSe == null) {
			return null;
		}else {
			return compNFSe;
		}
	}

}
