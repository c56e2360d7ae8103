/*
 * Queries the processing status of a sent RPS lote. The one-argument consultaLote builds a
 * pedidoStatusLote body from the issuer CNPJ and the lote's receipt number, then delegates to the
 * two-argument form. That form signs the body's root element, sends it without a header under the
 * operation name given at construction, and returns the text content of the reply's root element.
 * Any failure is logged and yields null, so callers must treat null as no answer.
 */
package com.evbenix.nfse.infisc.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class WsConsultaLoteRPsInfisc extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsInfisc.class);

	/**
	 * Operation name given at construction and passed to every call.
	 */
	private final String operationName;

	public WsConsultaLoteRPsInfisc(String url, Emitente emitente, final String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// Only the first document of the lote is read, and its bytes are decoded with the platform
		// default charset.
		byte[] byteDoc = ((IDocumento) lote.getDocumentos().get(0)).getDadosEnvio();
		String s = new String(byteDoc);
		Document doc = FileFilaScanner.createDocument(s);
		Node serie = null;
		try {
			serie = XPathAPI.selectSingleNode(doc, "*//serie");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("<pedidoStatusLote versao=\"1.0\">");
		sb.append("<CNPJ>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		sb.append("</CNPJ>");
		sb.append("<cLote>");
		// cLote is filled with the lote's receipt number; getNumber is used only for logging and
		// as the call's key.
		sb.append(lote.getNumeroRecibo());
		sb.append("</cLote>");
		sb.append("</pedidoStatusLote>");

		return consultaLote(lote, sb.toString());
	}

	/**
	 * Signs and sends an already built body for the given lote; returns the inner reply text, or
	 * null on any failure.
	 */
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		try {
			Emitente emitente = lote.getEmitente();
			LOGGER.info("Iniciando solicitaï¿½ï¿½o de webservice de consulta do Lote " + lote.getNumber());

			Document document = null;

			DocumentBuilderFactory dbf;
			dbf = DocumentBuilderFactory.newInstance();
			// The body is parsed namespace-aware, with bytes taken in the platform default
			// charset, before its root is signed.
			dbf.setNamespaceAware(true);
			DocumentBuilder builder = dbf.newDocumentBuilder();

			document = builder.parse(new ByteArrayInputStream(body.getBytes()));

			IEmitenteProvider provider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};

			String bytesBodyAssinado = null;

			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			try {
				// The signed bytes are turned back into text with the default charset; a signature
				// failure returns null before any call is made.
				bytesBodyAssinado = new String(documentSignature.assinarNohRaiz(provider, document));
			} catch (SignatureException e) {
				LOGGER.error(e);
				return null;
			}

			LOGGER.info("Iniciando solicitaï¿½ï¿½o de webservice de consulta do Lote " + lote.getNumber());
			// No header is sent, and the lote number serves as the key for the CONSULTA_LOTE
			// message.
			String ret = call(emitente, null, bytesBodyAssinado, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
			Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
			// The reply's root element carries the status document as text, which is returned
			// unparsed.
			ret = doc.getDocumentElement().getTextContent();
			LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);

			return ret;

		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
}
