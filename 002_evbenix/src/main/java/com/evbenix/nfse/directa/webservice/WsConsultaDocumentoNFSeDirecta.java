/*
 * Queries one NFSe by its RPS identification. getBody builds a ConsultarNfseRpsEnvio request from
 * the key, and sendData calls ConsultarNfsePorRps. The reply is then parsed twice: once to unwrap
 * the escaped text and once to read the inner XML, whose extracted fields are returned as a map.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeDirecta extends WsConsultaDocumentoNFSe {

	private final static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeDirecta.class);

	private final String xmlNS;
	
	private final Emitente emitente;


	public WsConsultaDocumentoNFSeDirecta(String url, Emitente emitente) {
		super(url, emitente);
		// The namespace is fixed and never null, so getBody always writes the xmlns attribute.
		xmlNS = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
		this.emitente = emitente;
	}

	@Override
	public String getBody(String chave) {
		// Series and number come from the key through inherited helpers; the RPS type is always 1.
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio");
		if (xmlNS != null) {
			sb.append(" xmlns=\"" + xmlNS + "\">");
		}else{
			sb.append(">");
		}
			sb.append("<IdentificacaoRps>");
			sb.append("<Numero>" + numero + "</Numero>");
			sb.append("<Serie>" + serie + "</Serie>");
			sb.append("<Tipo>1</Tipo>");
			sb.append("</IdentificacaoRps>");

			sb.append("<Prestador>");
			sb.append("<Cnpj>");
			// Uses the key's cnpjPrestador when present, or else the emitente CNPJ as a number,
			// which loses leading zeros. For example, 1234567000190 has 13 digits and is padded to
			// 01234567000190. A value longer than 14 characters makes substring throw.
			String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj());
			// completa o CNPJ com zeros a esquerda ate 14 digitos
			cnpj = "00000000000000".substring(0, 14-cnpj.length()) + cnpj;
			sb.append(cnpj);
			sb.append("</Cnpj>");

			sb.append("<InscricaoMunicipal>");
			// The municipal registration follows the same rule: the key's imPrestador field first,
			// or else the emitente's value.
			String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(emitente);
					sb.append(inscricaoPrestador);
			sb.append("</InscricaoMunicipal>");
			sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		String ret = sb.toString();
		LOGGER.debug(ret);
		return ret;
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws IOException, SAXException {
		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
		// getBody's output is the format pattern and tipoAmbiente is the argument. The pattern
		// built above contains no conversion specifier.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		// Turns escaped ampersands back into "&" before the first parse.
		ret = ret.replace("&amp;", "&");
		
		// The first parse reads the outer element; its text content is the inner response XML,
		// which the second parse turns into the document that is read.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService NfseWSService: " + ret);

		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// A null second parse returns null instead of a map.
		if (document != null)
			return extrairRetorno(document);
		else
			return null;
	}

}
