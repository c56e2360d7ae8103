/*
 * Queries the situation of a sent lot. A positional template is filled with the receipt number,
 * the zero-padded CNPJ and the registration, then sent through the inherited call without a
 * header. The reply is parsed twice: the first parse removes the envelope, and the second turns
 * the root's text into the returned document.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Queries the situation of a sent lot at the Directa service (operation
 * ConsultarSituacaoLoteRps). The reply's root element carries the answer as text, which is parsed
 * and returned.
 */
public class WsRetRecepcaoNFSeDirecta extends WSRetRecepcao {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeDirecta.class);

	public WsRetRecepcaoNFSeDirecta(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarSituacaoLoteRps",
				Produto.NFSe.getModuleName());
	}

	/**
	 * Format arguments: 3 the receipt number, 4 the CNPJ, 5 the municipal registration.
	 */
	@Override
	protected String getBody() {
		// The template uses explicit indexes %3$s to %5$s only, so the first two format arguments
		// are accepted but never written. Protocolo comes last in the XML although its argument is
		// the third.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number)
			throws ServiceException, SAXException, IOException {
		// The CNPJ is held as a number and loses its leading zeros, which are restored here. For
		// example, 1234567000189 has 13 digits and gets one zero, giving 01234567000189. It must
		// have at most 14 digits, or the substring end turns negative and throws.
		String cnpj = Long.toString(parametro.getEmitente().getCnpj());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		// Null and the environment type occupy positions 1 and 2 so that the receipt, CNPJ and
		// registration land on indexes 3, 4 and 5.
		String body = String.format(getBody(), null, parametro.getTipoAmbiente(), numeroRecibo, cnpj,
				parametro.getEmitente().getInscricaoEstadual());
		// number is dereferenced here and again in the log, so it must not be null.
		String ret = call(parametro.getEmitente(), null, body, operationName, modulo.getModuleName(), false,
				MessageType.RET_RECEPCAO, number.toString());
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The root's text is itself an XML document, which is why a second parse follows.
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
		return StringUtil.StringToXmlDocumentISO_8859_1(ret);
	}
}
