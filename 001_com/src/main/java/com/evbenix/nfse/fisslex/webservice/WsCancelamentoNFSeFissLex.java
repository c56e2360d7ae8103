/*
 * Sends an NFS-e cancellation in the FissLex format. The caller's body XML is escaped and wrapped
 * as text inside Cancelarnfseenvio, then sent through the inherited call with the stored operation
 * and module names. The text content of the reply's root is returned.
 */
package com.evbenix.nfse.fisslex.webservice;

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

public class WsCancelamentoNFSeFissLex extends WSCancelamento {

	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeFissLex.class);	
	/**
	 * These copies of the constructor arguments are what sendCancelamento passes to the call and
	 * schema checks.
	 */
	private final EnDocumentType documentType ;
	private final String operationName;
	private final String moduleName; 
	
	public WsCancelamentoNFSeFissLex(final String url, final Emitente emitente, final EnDocumentType documentType, final String serviceName, final String operationName,
			final String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		// @formatter:off
		final StringBuilder sb = new StringBuilder();
		sb.append("<fiss:Cancelarnfseenvio xmlns:fiss=\"FISS-LEX\">");
		// & must be replaced first, or the &lt; and &gt; produced next would be escaped again;
		// "<a>&" becomes "&lt;a&gt;&amp;".
		sb.append(body.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		sb.append("</fiss:Cancelarnfseenvio>");
		// @formatter:on
		logger.info("Iniciando solicitação de webservice de cancelamento");
		// Both asserts run only with assertions enabled; the second validates the wrapped body,
		// not the raw body argument.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(), new ByteArrayInputStream(sb.toString().getBytes()), null);
		String ret = super.call(cancelamento.getEmitente(), header, sb.toString(), operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());
		final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The root's text content is the inner reply XML, returned as a string without further
		// parsing.
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService de cancelamento: " + ret);
		return ret;
	}
	
	@Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_CANCELARNFSE.Execute";
	}

}
