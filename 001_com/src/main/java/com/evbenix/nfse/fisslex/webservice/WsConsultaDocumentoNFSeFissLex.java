/*
 * Asks for an NFS-e by its RPS identification. getBody derives series and number from chave and
 * fixes the type at 1. It takes the provider CNPJ and municipal registration from chave fields
 * when present, otherwise from the emitter. sendData sends the body, unwraps the reply's root text
 * into a second document and hands it to extrairRetorno.
 */
package com.evbenix.nfse.fisslex.webservice;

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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeFissLex extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFissLex.class);

	private final Emitente emitente;

	public WsConsultaDocumentoNFSeFissLex(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	@Override
	public String getBody(String chave) {
		final String serie = getSerie(chave);
		final String numero = getNumero(chave);

		// @formatter:off
		final StringBuilder sb = new StringBuilder();
		sb.append("<fiss:Consultarnfserpsenvio xmlns:fiss=\"FISS-LEX\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		// The key field cnpjPrestador wins; the fallback turns the numeric CNPJ into a string,
		// which drops leading zeros, hence the padding below.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(this.emitente.getCnpj().longValue());
		// Left-pads to 14 digits, e.g. 13 digits "1234567000190" becomes "01234567000190"; a value
		// longer than 14 makes the substring bound negative and throws.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(this.emitente);
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</fiss:Consultarnfserpsenvio>");
		// @formatter:on
		logger.debug(sb.toString());
		return sb.toString();
	}
	
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// The body built by getBody has no specifiers of its own, so the environment argument adds
		// nothing to it.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), null, body, "WS_ConsultaNfsePorRps.Execute",
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The reply's root text holds the inner XML, which is parsed again below; if that parse
		// gives null, sendData returns null instead of a map.
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + ret);
		final Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		return document != null ? extrairRetorno(document) : null;
	}

	@Override
	protected Element getCompNfseElement(Document document) throws TransformerException {
		Element compNFSe = super.getCompNfseElement(document);
		if (compNFSe == null) {
			// When the superclass finds no CompNfse element, the reply's root element is used
			// instead.
			compNFSe = document.getDocumentElement();
		}
		return compNFSe;
	}

	@Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_CONSULTANFSEPORRPS.Execute";
	}

}
