/*
 * Sends an RPS cancellation request and returns the service's answer as an XML string.
 * sendCancelamento takes the emitente parameters from the request and, when assertions are
 * enabled, checks the header and body against the document type's schemas. It then calls the
 * inherited call with the stored operation and module names. The reply is parsed, and the text
 * content of its root is returned.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Plugin deve implementar os serviço de web service de cancelamento de RPS.
 *
 */
public class WsCancelamentoNFSeFintel extends  WSCancelamento {

  private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeFintel.class);

	/** DocumentType */
	private final EnDocumentType documentType;
	/**
	 * Operation and module names are kept here for the call in sendCancelamento.
	 */
	private final String operationName;
    private final String moduleName;
    /**
	 * Cria uma nova instância de <code>WsCancelamentoNFSeFintel</code>.
	 */
	public WsCancelamentoNFSeFintel(String endPoint, Emitente emitente, EnDocumentType documentType, String operationNamespace, String operationName, String moduleName) {
		super(endPoint, emitente, documentType, operationNamespace, operationName, moduleName);
		// The document type supplies the schemas used by the assertions in sendCancelamento.
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	@Override
	public String sendCancelamento(Cancelamento requisicao, String cabecalho,  String xml) throws ServiceException, IOException {
		// Parameters come from the request's emitente, and the call then uses the emitente held by
		// those parameters.
		final ParametroEmitente parametro = requisicao.getEmitente().getParametro();
		
		logger.info("Iniciando solicitação de webservice de cancelamento");

		// These checks run only with assertions enabled; without them, malformed input goes
		// straight to the service.
		assert XMLParser.parse(parametro, documentType.getCabecalho(), new ByteArrayInputStream(cabecalho.getBytes()), null);
		assert XMLParser.parse(parametro, documentType.getCancelamento(), new ByteArrayInputStream(xml.getBytes()), null);

		
		final String xmlCancelamento = super.call(parametro.getEmitente(), cabecalho, xml, operationName, moduleName, false);
		// The reply's root text content holds the returned XML, which is logged and returned as
		// is.
		final String xml_ = StringUtil.StringToXmlDocumentISO_8859_1(xmlCancelamento).getDocumentElement().getTextContent();   

		logger.info(new StringBuilder("Retorno do webService de cancelamento: ").append(xml_).toString());
		
		return xml_;
	}
}
