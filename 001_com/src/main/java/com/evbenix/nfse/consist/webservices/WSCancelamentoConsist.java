/*
 * Sends an NFSe cancellation request. When assertions are on, header and body are first validated
 * against the cancellation layouts. The body's tags then get an eiss: prefix, and the inherited
 * call sends it under the fixed operation "cancelarNfse", returning the raw response text after
 * logging it.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WSCancelamentoConsist extends WSCancelamento {

	private static final Logger LOGGER = Logger.getLogger(WSCancelamentoConsist.class);

	public WSCancelamentoConsist(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de cancelamento");

		// These checks run only when the JVM enables assertions, so without them neither parsing
		// nor validation happens. The strings are turned into bytes with the platform default
		// charset.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);

		// The fixed name is used in place of the operationName given to the constructor.
		String operationName = "cancelarNfse";

		body = transformaArquivoProcessaRPS(body);

		String ret = super.call(cancelamento.getEmitente().getParametro().getEmitente(), header, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CANCELAMENTO, cancelamento.getChave());

		LOGGER.info("Retorno do webService de cancelamento: " + ret);

		return ret;
	}

	/**
	 * Example: "<senha>x</senha>" becomes "<eiss:senha>x</eiss:senha>". \b keeps "<senhaNova" from
	 * matching, and attributes after the name are kept.
	 */
	private String transformaArquivoProcessaRPS(String body) {
		// Only opening and closing tag names are prefixed; text values are left as they are.
		body = body.replaceAll("<(/?)CancelaNFe\\b", "<$1eiss:CancelaNFe");
		body = body.replaceAll("<(/?)InsMunicipal\\b", "<$1eiss:InsMunicipal");
		body = body.replaceAll("<(/?)senha\\b", "<$1eiss:senha");
		body = body.replaceAll("<(/?)numNota\\b", "<$1eiss:numNota");
		body = body.replaceAll("<(/?)motivo\\b", "<$1eiss:motivo");
		return body;
	}

}
