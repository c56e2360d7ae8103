/*
 * Sends a MicroMap lot-status query for an RPS batch. The one-argument consultaLote reads the
 * first document's send XML, extracts the RPS number and the taker's CPF/CNPJ by XPath and builds
 * a consulta body. The two-argument overload adds a header, hands the body to the inherited call
 * and returns the raw reply text. The overridden namespace and SOAP action both append
 * getServiceName, so changing that name changes both.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WsConsultaLoteRPsMicroMap extends WSUtils implements
		WsConsultaLote {
	private static final Logger LOGGER = Logger
			.getLogger(WsConsultaLoteRPsMicroMap.class);

	/**
	 * Used both as the SOAP action suffix and as the operation passed to call.
	 */
	private final String operationName;

	protected String xmlNs;

	public WsConsultaLoteRPsMicroMap(String url, Emitente emitente,
			String operationName, String xmlNs) {
		super(url, emitente, Produto.NFSe.getModuleName());
		this.operationName = operationName;
		this.xmlNs = xmlNs;
	}

	public WsConsultaLoteRPsMicroMap(String url, Emitente emitente,
			String operationName) {
		super(url, emitente, Produto.NFSe.getModuleName());
		this.operationName = operationName;
		// Namespace used when the caller gives none.
		this.xmlNs = "http://www.abrasf.org.br/nfse.xsd";
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + getServiceName();
	}

	@Override
	protected String getSoapAction() {
		// With inherited prefix P and operation "consultar" this yields P +
		// "NfseWSService/consultar".
		return super.getSoapAction() + getServiceName() + "/" + operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException,
			IOException {
		// Only the first document of the lot is queried; any others are not read.
		IDocumento doc = (IDocumento) lote.getDocumentos().get(0);
		Document docEnv = FileFilaScanner.createDocument(new String(doc
				.getDadosEnvio()));
		StringBuilder stb = new StringBuilder();
		try {
			Node numeroRps = XPathAPI.selectSingleNode(docEnv,
					"rps/numero");
			Node cnpjTom = XPathAPI.selectSingleNode(
					docEnv, "rps/cpfCnpjTomador");
			stb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			stb.append("<consulta>");
			stb.append("<numero>" + numeroRps.getTextContent() + "</numero>");
			stb.append("<cnpjTomador>" + cnpjTom.getTextContent() + "</cnpjTomador>");
			stb.append("</consulta>");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar o número do RPS ou Cpf/Cnpj do tomador", e);
		}

		return consultaLote(lote, stb.toString());
	}

	public String consultaLote(Lote<?> lote, String body)
			throws ServiceException, IOException {
	
		Emitente emitente = lote.getEmitente();
	
		// The header uses the active product's module name, while call below receives the NFSe
		// module name.
		String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct()
				.getModuleName(), null);
	
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote "
				+ lote.getNumber());
		String ret = call(emitente, head, body, operationName, Produto.NFSe
				.getModuleName(), false, MessageType.CONSULTA_LOTE, String
				.valueOf(lote.getNumber()));
	
		LOGGER.info("Retorno do webService de consulta do lote "
				+ lote.getNumber() + " : " + ret);
	
		return ret;
	}

	public String getServiceName() {
		return "NfseWSService";
	}

	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

}
