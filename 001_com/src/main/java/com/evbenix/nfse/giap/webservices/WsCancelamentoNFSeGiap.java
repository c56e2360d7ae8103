/*
 * Sends an NFS-e cancellation request through the inherited service call and returns the reply as
 * an XML string. The document type, operation and module are also kept locally: the document type
 * supplies the schemas used to check the header and body, and the operation and module are used
 * for the call. The reply's root text is then unwrapped and placed inside an <nfse> element when
 * needed.
 */
package com.evbenix.nfse.giap.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeGiap extends WSCancelamento{

	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeGiap.class);

	private final EnDocumentType documentType;
	private final String operationName;
	private final String moduleName;

	public WsCancelamentoNFSeGiap(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException{

		String ret = null;

		logger.info("Iniciando solicitação de webservice de cancelamento");

		// Both parses run only when the JVM has assertions enabled (-ea); otherwise the header and
		// body are sent unchecked.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);

		// The emitente comes from the cancellation rather than the constructor, and the
		// cancellation key identifies the request.
		ret = super.call(cancelamento.getEmitente(), header, body,
				operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());

		// The reply is read as ISO-8859-1 XML, and only the root element's text content is kept,
		// so an escaped XML payload becomes the returned string.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		// wrap the response text in an <nfse> root when it has none
		if(!ret.contains("nfse")){			
			// The check matches "nfse" anywhere in the text, so "<erro>x</erro>" becomes
			// "<nfse><erro>x</erro></nfse>", while text that already mentions nfse is returned
			// unchanged.
			StringBuilder st = new StringBuilder();
			st.append("<nfse>");
			st.append(ret);
			st.append("</nfse>");
			ret = st.toString();
		}
		
		logger.info("Retorno do webService de cancelamento: " + ret);
		return ret;
	}
}
