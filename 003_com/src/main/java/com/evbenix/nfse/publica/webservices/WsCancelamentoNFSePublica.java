/*
 * Sends a cancellation request. The caller's request XML is parsed and its InfPedidoCancelamento
 * element is signed within Pedido. When assertions are enabled, both the header and the signed XML
 * are checked against schemas. The request goes out through the inherited call, and the text
 * content of the reply's root element is returned.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSePublica extends WSCancelamento {

	/**
	 * These copies of the constructor arguments are kept because sendCancelamento uses them
	 * directly for validation and for the call.
	 */
	private final EnDocumentType documentType;
	private final String operationName;
	private final String moduleName;
	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSePublica.class);

	public WsCancelamentoNFSePublica(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName, String operationName,
			String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	@Override
	public String sendCancelamento(Cancelamento requisicao, String recibo, String xmlPedido) throws ServiceException, IOException{
		final ParametroEmitente parametro = requisicao.getEmitente().getParametro();

		// Assinando o xml
		ByteArrayOutputStream resultOutputStream = new ByteArrayOutputStream();
		Document xmlPedidoAssinado;
		try {
			// The emitente is read from the request's parameters. A signature failure is rethrown
			// as the project's ParseException, which is why the method does not declare
			// SignatureException.
			xmlPedidoAssinado = DocumentSignatureFactory.getDocumentSignature(parametro.getEmitente()).assinarDocumento(new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return parametro.getEmitente();
				}
			}, FilaScanner.createDocument(xmlPedido), resultOutputStream, "InfPedidoCancelamento", "Pedido");
		} catch (SignatureException e) {
			throw new com.evbenix.sped.exception.ParseException(e);
		}

		String xmlPedidoAssin = FilaScanner.extractDocument(xmlPedidoAssinado);

		logger.info("Iniciando solicita\u00E7\u00E3o de webservice de cancelamento");

		//  Verificação do cabeçalho
		assert XMLParser.parse(parametro, documentType.getCabecalho(), new ByteArrayInputStream(recibo.getBytes()), null);

		// Verificando o XML
		assert XMLParser.parse(parametro, documentType.getCancelamento(), new ByteArrayInputStream(xmlPedidoAssin.getBytes()), null);

		// Convertendo o retorno (String) em um Document
		final String retorno = StringUtil.StringToXmlDocumentISO_8859_1(super.call(parametro.getEmitente(), recibo, xmlPedidoAssin, operationName, moduleName, false)).getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " + retorno);

		return retorno;
	}

	@Override
	protected String getSoapAction() {
		// This fixed SOAP action replaces the superclass value through this override.
		return "FISS-LEXaction/AWS_CANCELARNFSE.Execute";
	}

}
