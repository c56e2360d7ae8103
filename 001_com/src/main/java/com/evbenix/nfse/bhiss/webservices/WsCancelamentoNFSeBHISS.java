/*
 * Sends a cancellation to the CancelarNfse operation. The header and body arrive already built and
 * may be checked against their schemas. They are then sent through the inherited call, keyed by
 * the cancellation's chave, and the text of the reply's root element is returned.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeBHISS extends WSCancelamento {
	private static Logger logger = Logger.getLogger(WsCancelamentoNFSeBHISS.class);

	public WsCancelamentoNFSeBHISS (String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName,
		String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	public String sendCancelamento (Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de cancelamento");

		// Both checks run only with assertions enabled: the header is checked against the
		// cabecalho type and the body against the cancelamento type of CANCELAMENTO_NFE.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCabecalho(),
			new ByteArrayInputStream(header.getBytes()), null);

		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCancelamento(),
			new ByteArrayInputStream(body.getBytes()), null);

		String ret = super.call(cancelamento.getEmitente(), header, body, "CancelarNfse", Produto.NFSe.getModuleName(), false,
			MessageType.CANCELAMENTO, cancelamento.getChave());

		// The full raw reply is logged before it is unwrapped.
		logger.info("Retorno do webService de cancelamento: " + ret);

		// The reply is parsed as ISO-8859-1, and only the joined text of its root element is kept.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		return ret;
	}
}
