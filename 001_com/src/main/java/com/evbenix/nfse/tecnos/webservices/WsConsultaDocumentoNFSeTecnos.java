/*
 * Queries one NFSe by its RPS identification. getBody builds a ConsultarNfseRpsEnvio request with
 * the RPS number and series taken from the key, type 1, and the provider's CNPJ, company name and
 * municipal registration. sendData sends that body through the inherited call with operation
 * mConsultaNFSePorRPS, parses the answer as ISO-8859-1 and hands it to extrairRetorno.
 * getCompNfseElement tells extraction where the issued NFSe is.
 */
package com.evbenix.nfse.tecnos.webservices;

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

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeTecnos extends WsConsultaDocumentoNFSe {
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeTecnos.class);
	/**
	 * Constructor's emitter, used for the company name and municipal registration; the CNPJ comes
	 * from getEmitente().
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeTecnos(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	public String getBody(String chave) {
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		String cnpj = CNPJFormatter.formatCNPJ(getEmitente().getCnpj());
		String inscricaoPrestador = getInscricaoMunicipal(emitente);

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio  xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		// Only the company name is XML-escaped; number, series, CNPJ and registration are appended
		// as they come.
		sb.append("<RazaoSocial>").append(StringEscapeUtils.escapeXml10(emitente.getRazaoSocial())).append("</RazaoSocial>");
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		logger.debug(sb.toString());

		return sb.toString();
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// The body is used as a format string with the environment type as its only argument.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());

		String ret = call(parametro.getEmitente(), null, body, "mConsultaNFSePorRPS", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		logger.info("Retorno do webService NfseWSService: " + ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// An unparseable or empty answer yields null instead of a result map.
		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}

	protected Element getCompNfseElement(Document document) throws TransformerException {
		Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CompNfse");
		// A CompNfse with no child nodes is treated the same as a missing one, so null is returned
		// for both.
		if (compNFSe != null && compNFSe.hasChildNodes()) {
			return compNFSe;
		}
		return null;
	}
}
