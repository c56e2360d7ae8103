package com.evbenix.sped.webservice.recepcao;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * SOAP client for sending lotes. The namespace is the WSUtils base plus serviceName. The
 * SOAPAction is the base plus serviceName + "/" + operationName.
 */
public class WSRecepcaoLote extends WSUtils {
	private static Logger logger = Logger.getLogger(WSRecepcaoLote.class);
	private final EnDocumentType documentType;
	private final String operationName;
	private final String serviceName;
	private final String moduleName;
	
	public WSRecepcaoLote(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, moduleName);
		this.documentType = documentType;
		this.serviceName = serviceName;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	/**
	 * Realiza a chamada do webservice para o envio do documento.
	 * 
	 * @param parametro
	 *            O parametro.
	 * @param header
	 *            O cabeçalho do XML.
	 * @param body
	 *            O conteúdo do XML.
	 * @param number
	 *            O número do lote.
	 * @return O retorno do webservice.
	 * @throws IOException
	 *             Em caso de erro de IO.
	 * @throws ServiceException
	 *             Em caso de erro de webservice.
	 */
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de recepção de lote " + "Lote "+ number);

		// Valida o cabeçalho e o body do Lote (somente com assertions habilitadas).
		assert XMLParser.parse(parametro, documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(parametro, documentType.getEnvioDocumento(), new ByteArrayInputStream(body.getBytes()), null);

		// number must not be null, because its toString() is passed as the lote identifier.
		String ret = this.call(parametro.getEmitente(), header, body, operationName, moduleName, false,MessageType.RECEPCAO, number.toString());

		logger.info("Retorno do webService de recepção de lote " + "Lote "+ number + " : " + ret);

		return ret;
	}
	
	/**
	 * Same as the four-argument overload, but it passes the given operationName to call.
	 * getSoapAction still uses the operationName given to the constructor.
	 */
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number, String operationName) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de recepção de lote " + "Lote "+ number);

		// Valida o cabeçalho e o body do Lote (somente com assertions habilitadas).
		assert XMLParser.parse(parametro, documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(parametro, documentType.getEnvioDocumento(), new ByteArrayInputStream(body.getBytes()), null);

		String ret = this.call(parametro.getEmitente(), header, body, operationName, moduleName, false,MessageType.RECEPCAO, number.toString());

		logger.info("Retorno do webService de recepção de lote " + "Lote "+ number + " : " + ret);

		return ret;
	}
	
	protected String getXmlNs() {
		return  super.getXmlNs()+ serviceName ;
	}

	protected String getSoapAction() {
		return super.getSoapAction()+ serviceName +"/"+operationName ;
	}
	
	public String getOperationName() {
		return operationName;
	}
	
	public String getModuleName() {
		return moduleName;
	}
}
