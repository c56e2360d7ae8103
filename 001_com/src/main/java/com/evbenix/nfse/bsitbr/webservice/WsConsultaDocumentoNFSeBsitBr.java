/*
 * Queries the BsitBR NFSe web service for an RPS and turns the answer into a data map. getBody
 * builds a ConsultarNfseRpsEnvio XML from the issuer's URL credentials, private key, RPS number,
 * CNPJ and registration. sendData sends it through the inherited call, parses the response as
 * ISO-8859-1 and passes the document to the inherited extrairRetorno. The two protected overrides
 * tell that extraction where the CompNfse element and the NfseCancelamento fragment are.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeBsitBr extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeBsitBr.class);

	/**
	 * Kept because getBody reads the issuer's parameters and returns null when no issuer was
	 * given.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeBsitBr(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	public WsConsultaDocumentoNFSeBsitBr(String url, Emitente emitente, EnNFSeDocumentType documentType, Produto modulo, String serviceName, String operationName, String xmlNS) {

		super(url, emitente, documentType, modulo, serviceName, operationName, Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;

	}

	@Override
	public String getBody(String chave) {
		if (emitente == null) {
			return null;
		}

		// The RPS number is derived from the key by the inherited getNumero.
		String numero = getNumero(chave);

		String usuario = emitente.getParametro().getUsuarioUrl();
		String senha = null;
		try {
			// The stored URL password is decoded with Cripto; on failure the error is logged and
			// senha stays null, which StringBuilder appends as the text "null".
			senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
		} catch (Exception e) {
			logger.error("Erro ao recuperar senha da autenticação. ", e);
		}
		String chavePrivada = emitente.getParametro().getChavePrivada();

		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<credenciais>");
		sb.append("<usuario>").append(usuario).append("</usuario>");
		sb.append("<senha>").append(senha).append("</senha>");
		sb.append("<chavePrivada>").append(chavePrivada).append("</chavePrivada>");
		sb.append("</credenciais>");
		// The RPS type is fixed to R1, the CNPJ is formatted from the issuer's numeric CNPJ, and
		// the issuer's state registration fills InscricaoMunicipal.
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Tipo>R1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");

		return sb.toString();

	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");

		String body = getBody(chave);
		// No header is sent; the body goes out under the CONSULTA_PROTOCOLO message type together
		// with the key.
		String ret = this.call(parametro.getEmitente(), null, body, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

		// When the ISO-8859-1 parse yields no document, sendData returns null instead of a map.
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		if (document != null) {
			return extrairRetorno(document);
		}

		return null;

	}
	
	@Override
	protected Element getCompNfseElement( Document document )
			throws TransformerException
	{
		// Looks only for a CompNfse that is a direct child of the root element, unlike the
		// descendant search used for the cancellation.
		return (Element) XPathAPI.selectSingleNode( document.getDocumentElement(), "CompNfse" );
	}
	
	@Override
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException
	{
		// The cancellation fragment is returned as extracted XML only when an NfseCancelamento
		// element exists and has children; otherwise null.
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
		
		if(nfseCancelamento != null && nfseCancelamento.hasChildNodes()){
			
			return FilaScanner.extractElement((Element) nfseCancelamento);
		}
		return null;
	}

}
