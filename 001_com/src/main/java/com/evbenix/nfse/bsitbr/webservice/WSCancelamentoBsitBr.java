package com.evbenix.nfse.bsitbr.webservice;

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

/**
 * <p>
 * <code>WSCancelamentoBsitBr.java</code>, Classe utilizada para encapsular o serviço de cancelamento enviado ao Sefaz sobre o BsitBR
 * <p>
 */

public class WSCancelamentoBsitBr extends WSCancelamento {

	private static final Logger LOGGER = Logger.getLogger(WSCancelamentoBsitBr.class);

	/**
	 * Construtor que configura as informações básicas de como efetuar chamada do serviço de cancelamento do Sefaz sobre o BsitBR.
	 * 
	 */
	public WSCancelamentoBsitBr(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);

	}

	/**
	 * Método que valida o cabeçalho e o corpo e chama o método pai, para que seja efetuado o envio do cancelamento.
	 * 
	 * @param header
	 *            Dados básicos do emitente que será enviado junto com os dados do cancelamento
	 * @param body
	 *            Dados do cancelamento.
	 * @throws ServiceException
	 * @throws IOException
	 */
	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de cancelamento");
		// These checks run only with assertions enabled (-ea); without it, header and body are
		// sent unvalidated.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);

		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);

		// The operation name given to the constructor is ignored here.
		String operationName = "cancelarNfse";

		// Verifica o tipo do motivo de cancelamento e chama o serviço correspondente
		if ("CA".equals(cancelamento.getMotivo())) {
			operationName = "cancelarRps";
		}

		// The module is always NFSe, whatever module was passed to the constructor.
		String ret = super.call(cancelamento.getEmitente(), header, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CANCELAMENTO, cancelamento.getChave());
		LOGGER.info("Retorno do webService de cancelamento: " + ret);


		return ret;
	}

}
