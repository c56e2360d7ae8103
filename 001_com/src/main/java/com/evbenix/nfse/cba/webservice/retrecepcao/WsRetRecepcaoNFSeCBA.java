/*
 * Sends a ConsultarSituacaoLoteRps request for a lote's receipt and returns the service's reply as
 * a DOM Document. sendData fills the superclass body template with the document version, the
 * environment type, the receipt, the CNPJ and the seven-character municipal registration. It sends
 * the request through the superclass call.
 */
package com.evbenix.nfse.cba.webservice.retrecepcao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeCBA extends WSRetRecepcaoNFSe {
	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeCBA.class);

	public WsRetRecepcaoNFSeCBA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps", "WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1");
	}

	@Override
	protected String getXmlNsBody() {
		// Namespace URI that this service's request body is bound to.
		return "http://www.e-governeapps2.com.br/";
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
		String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		String inscricao = parametro.getEmitente().getInscricaoEstadual();
		if (inscricao.length() > 7) {
			inscricao = inscricao.substring(inscricao.length() - 7,inscricao.length());
		} else {
			// The padding follows the same rule as the truncation branch above. For example, a
			// registration of "12345" becomes "0012345".
			inscricao = "0000000".substring(0, 7 - parametro.getEmitente().getInscricaoEstadual().length()) + parametro.getEmitente().getInscricaoEstadual();
		}
		
		// The argument order must match the placeholder order in the getBody() template.
		String body = String.format(getBody(),version,parametro.getTipoAmbiente(),numeroRecibo,cnpj,inscricao);
		String head = getHead(parametro,version);
		// The body is validated against the query schema only when assertions are enabled;
		// otherwise the parse is never evaluated.
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);
		String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
		return StringUtil.StringToXmlDocument(ret);
	}
}
