/*
 * Queries an NFS-e by its RPS on the Betha service and turns the reply into the map built by
 * extrairRetorno. The parent's body has its outer ConsultarNfseRpsEnvio element stripped and is
 * formatted with version "1.00" and the environment type. It is then sent through call, and the
 * reply is parsed into a DOM that refuses DOCTYPE declarations. Before extraction, a ComplNfse
 * element that is the root's first child is replaced by a CompNfse element holding the same
 * children.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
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
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Solicita o webservice de consulta do documento.
 */
public class WsConsultaDocumentoNFSeBetha extends WsConsultaDocumentoNFSe {
	
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeBetha.class);
	
	/**
	 * Construtor 
	 * 
	 * @param url
	 * @param dadosEmitente
	 */
	public WsConsultaDocumentoNFSeBetha(final String url, final Emitente dadosEmitente) {
		// The namespace passed last is the same one getBody strips from the opening tag, so the
		// two must change together.
		super(url, dadosEmitente, EnNFSeDocumentType.ALL, Produto.NFSe, "ConsultarNEPorRpsService", "ConsultarNfsePorRpsEnvio", "http://www.betha.com.br/e-nota-contribuinte-ws");
	}
	
	@Override
	public String getBody(String dados) {
		
		// Each replaceFirst removes only the first match, and the opening tag must carry exactly
		// this namespace to be removed. For example, the body
		// ConsultarNfseRpsEnvio(xmlns=...)[Rps...] leaves only the Rps content.
		dados =  super.getBody(dados).replaceFirst("<ConsultarNfseRpsEnvio xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\">", "").replaceFirst("</ConsultarNfseRpsEnvio>", "");
		
		return dados;
	}
	
	public Map<String, Object> sendData(final ParametroEmitente parametroEmitente,
			final String dados) throws ServiceException,
			SAXException, IOException {
		logger.info("Iniciando solicitação de webservice " + getServiceName());
		
		String versao = "1.00";
		// The template receives the version as its first argument and the environment type as its
		// second.
		String body = String.format(getBody(dados), versao, parametroEmitente
				.getTipoAmbiente());
		String ret = call(parametroEmitente.getEmitente(), CabecMsg.getCabecalho(
				versao, Produto.NFSe.getModuleName(), parametroEmitente.getEmitente().getUf()), body,
				getOperationName(), Produto.NFSe.getModuleName(), false);
		
		logger.info("Retorno do webService " + getServiceName() + ": " + ret);
		// The encoding named in the reply's declaration is read from its UTF-8 bytes and then used
		// to encode the string, so the bytes match what the declaration tells the parser.
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(ret.getBytes(XMLUtil.getXMLEncoding(ret.getBytes(Charset.forName("UTF-8")))));
		Document doc = null;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A reply that contains a DOCTYPE fails with SAXException instead of being parsed.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = factory.newDocumentBuilder()
					.parse(inputStream);
		} catch (final ParserConfigurationException e) {
			throw new SAXException(e);
		}
		
		if (doc != null) {
			// Renomeia o elemento ComplNfse retornado para CompNfse
			if ("ComplNfse".equals(doc.getFirstChild().getFirstChild().getNodeName())) {
				
				// appendChild moves a node rather than copying it, so each pass empties the old
				// element by one child and the loop ends when none are left; child order is kept.
				Element compNfse = doc.createElement("CompNfse");
				while (doc.getFirstChild().getFirstChild().hasChildNodes()) {
					compNfse.appendChild(doc.getFirstChild().getFirstChild().getFirstChild());
				}
				// The new element goes last under the root, and then the emptied original first
				// child is removed. For example, root[ComplNfse(a,b), X] becomes root[X,
				// CompNfse(a,b)].
				doc.getFirstChild().appendChild(compNfse);
				doc.getFirstChild().removeChild(doc.getFirstChild().getFirstChild());
			}
			
			return extrairRetorno(doc);
		}
		
		return null;
	}
	
}
