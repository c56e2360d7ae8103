/*
 * Looks up an issued document by its RPS identification and turns the reply into a result map.
 * sendData builds the request with getBody and calls ConsultarNfsePorRps with a null header. It
 * unwraps the root element's text, parses that text again and passes it to extrairRetorno.
 * extrairRetorno adds the key read from InfNfse's Id attribute to whatever the parent class
 * extracts.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeBHISS extends WsConsultaDocumentoNFSe {
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeBHISS.class);

	public WsConsultaDocumentoNFSeBHISS (String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Serie and numero are taken from the chave by inherited helpers, and cnpjPrestador and
	 * imPrestador in the chave replace the emitter's own values when present.
	 */
	public String getBody (String chave) {
		String serie = getSerie(chave);
		String numero = getNumero(chave);

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");

		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>" + numero + "</Numero>");
		sb.append("<Serie>" + serie + "</Serie>");
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");

		// The fallback is the emitter's numeric CNPJ, which drops leading zeros; the padding below
		// puts them back.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(super
			.getEmitente().getCnpj().longValue());

		// left-pad the CNPJ with zeros to 14 digits
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);

		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");

		String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador")
			: getInscricaoMunicipal(super.getEmitente());

		sb.append(inscricaoPrestador);
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		String ret = sb.toString();
		LOGGER.debug(ret);
		return ret;
	}

	public Map<String, Object> sendData (ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
		// The body built by getBody has no placeholder for the environment type, so the body goes
		// out as getBody built it.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());

		String ret = call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false,
			MessageType.CONSULTA_PROTOCOLO, chave);

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService NfseWSService: " + ret);

		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// Only a non-null parsed document reaches extrairRetorno; otherwise the method returns
		// null instead of a map.
		if (document != null) { return extrairRetorno(document); }
		return null;
	}

	@Override
	public Map<String, Object> extrairRetorno (Document document) throws SAXException {
		final Map<String, Object> result = new HashMap<String, Object>();

		// The parent's entries are copied first, so the chaveNFSe put below replaces any entry of
		// the same name from the parent.
		result.putAll(super.extrairRetorno(document));

		Node nodeChave = null;

		try {
			// The // path finds CompNfse at any depth. A missing node is logged through the same
			// catch as an XPath failure, and processing then continues with a null node.
			nodeChave = XPathAPI.selectSingleNode(document, "//CompNfse/Nfse/InfNfse");
			if (nodeChave == null) { throw new TransformerException(
				"Nao foi possivel encontrar o node da InfNfse no retorno do sincronizador"); }

		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar a chave da NFSe", e);
		}

		// With a null node, chaveNFSe is stored as null.
		result.put("chaveNFSe", getChaveNFSePelaTagId(nodeChave));

		return result;

	}

	public String getChaveNFSePelaTagId (Node nodoChave) {
		// Id is tried first, and lowercase id only when Id is empty. DOM getAttribute returns an
		// empty string for a missing attribute, so the result can be empty, but it is null only
		// when the node is null.
		String chave = nodoChave != null ? ((Element) nodoChave).getAttribute("Id") : null;
		if (chave == null || (chave != null && chave.isEmpty())) {
			chave = nodoChave != null ? ((Element) nodoChave).getAttribute("id") : null;
		}

		return chave;

	}
}
