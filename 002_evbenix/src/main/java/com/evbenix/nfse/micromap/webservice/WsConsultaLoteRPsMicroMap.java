/*
 * Queries the result of a submitted lot. consultaLote(Lote) reads the first document's submitted
 * rps and copies its numero and cpfCnpjTomador into a small consulta XML. The two-argument
 * consultaLote then passes that body to the inherited call with this instance's operation name.
 * The namespace and SOAP action are the inherited values extended with the service name
 * NfseWSService.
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

public class WsConsultaLoteRPsMicroMap extends WSUtils implements WsConsultaLote {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsMicroMap.class);

	private final String operationName;

	protected String xmlNs;

	public WsConsultaLoteRPsMicroMap(String url, Emitente emitente, String operationName, String xmlNs) {
		super(url, emitente, Produto.NFSe.getModuleName());

		this.operationName = operationName;
		this.xmlNs = xmlNs;
	}

	public WsConsultaLoteRPsMicroMap(String url, Emitente emitente, String operationName) {
		super(url, emitente, Produto.NFSe.getModuleName());

		this.operationName = operationName;
		// Without an explicit namespace, the field defaults to the ABRASF NFSe schema namespace.
		this.xmlNs = "http://www.abrasf.org.br/nfse.xsd";
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs()+getServiceName();
	}

	@Override
	protected String getSoapAction() {
		// Example: base action B with operation ConsultarLoteRps yields
		// BNfseWSService/ConsultarLoteRps.
		return super.getSoapAction()+getServiceName()+"/"+operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		// Only the first document of the lot is used. Its dadosEnvio bytes are decoded in the
		// platform default charset.
		IDocumento doc = lote.getDocumentos().get(0);
		Document docEnv=FileFilaScanner.createDocument(new String(doc.getDadosEnvio()));
		StringBuilder sb=new StringBuilder();
		Node numeroRps,cnpjTom;
		try {
			numeroRps = XPathAPI.selectSingleNode(docEnv, "rps/numero");
			cnpjTom = XPathAPI.selectSingleNode(docEnv, "rps/cpfCnpjTomador");
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			// The element names numero and cnpjTomador are what NFSeMicroMapCallFactory reads back
			// with //numero and //cnpjTomador to build the query URL.
			sb.append("<consulta>");
			sb.append("<numero>" + numeroRps.getTextContent()+"</numero>");
			sb.append("<cnpjTomador>" + cnpjTom.getTextContent()+"</cnpjTomador>");
			sb.append("</consulta>");
		} catch (TransformerException e) {			
		}
		return consultaLote(lote, sb.toString());
	}
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		final String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct().getModuleName(), null);
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		// The lot number, as a string, is passed as the message id.
		String ret = call(emitente, head, body, operationName, Produto.NFSe.getModuleName(), false,
				MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		return ret;
	}

	@Override
	public String getServiceName() {
		return "NfseWSService";
	}

	@Override
	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}
}
