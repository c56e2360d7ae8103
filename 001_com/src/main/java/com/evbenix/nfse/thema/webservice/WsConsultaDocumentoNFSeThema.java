/*
 * Builds and sends an ABRASF ConsultarNfseRpsEnvio request that looks up an NFS-e by its RPS. The
 * number, series, provider CNPJ and municipal registration come from the given key. getBody
 * assembles the XML text, and sendData passes it to the inherited call, then unwraps the response
 * in two parse steps before handing the inner document to extrairRetorno. The emitter given to the
 * constructor is kept so that its CNPJ and municipal registration can fill in fields the key
 * lacks.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Executar solicitacao do servico a partir da chave.
 * 
 */
public class WsConsultaDocumentoNFSeThema extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeThema.class);
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeThema(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	public String getBody(String chave) {

		String serie = this.getSerie(chave);
		String numero = this.getNumero(chave);
		// Key fields win, and the emitter CNPJ is used only when the key has no cnpjPrestador.
		// Because getCnpj is turned into text with Long.toString, leading zeros are lost and must
		// be restored on the next line.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj());
		// Left-pads to 14 digits: a 12-digit value takes substring(0, 2) of the zeros, so two
		// zeros go in front. A value longer than 14 makes the end index negative, and substring
		// throws.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		// Same rule as the CNPJ: imPrestador from the key, else the emitter's municipal
		// registration from the inherited helper.
		String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : this.getInscricaoMunicipal(this.emitente);
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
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

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		String ret = this.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		// Remover formatacoes
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The service returns the real answer as text inside the root element, so that text
		// content is taken here and parsed again as XML below.
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		if (document != null) {
			return extrairRetorno(document);
		}
		// A null parse result gives a null map rather than an exception.
		return null;
	}
}
