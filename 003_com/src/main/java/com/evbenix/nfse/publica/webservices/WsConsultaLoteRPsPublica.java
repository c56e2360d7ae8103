/*
 * Builds and sends a batch status query for an NFS-e batch to the municipal web service, then
 * returns the text of the reply. The first consultaLote creates a ConsultarLoteRpsEnvio document
 * with a Prestador block holding the issuer's CNPJ and registration number. It signs that document
 * and then appends the batch protocol. The resulting XML string is passed to the second
 * consultaLote, which performs the inherited call and reduces the response to its root element's
 * text. Callers that already hold a prepared body can call the second overload directly.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class WsConsultaLoteRPsPublica extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsPublica.class);
	/**
	 * Kept locally because the string-body overload passes it to call as the operation to invoke.
	 */
	private final String operationName;

	public WsConsultaLoteRPsPublica(final String wsUrl, final Emitente emitente, final String operationName) {
		super(wsUrl, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
		try {
			final Emitente emitente = lote.getEmitente();

			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			final DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.newDocument();
			final Element elemEnvio = document.createElement("ConsultarLoteRpsEnvio");
			elemEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
			document.appendChild(elemEnvio);

			final Element elemPrestador = document.createElement("Prestador");
			// The Prestador id attribute carries the batch number, so each batch produces a
			// distinct element id.
			elemPrestador.setAttribute("id", Integer.toString(lote.getNumber()));
			elemEnvio.appendChild(elemPrestador);

			// CNPJ completado com zeros à esquerda até 14 dígitos
			final String cnpj = Long.toString(emitente.getCnpj().longValue());
			// Left-pads to 14 digits: a 13-digit value such as 1234567000195 takes one zero, and a
			// 14-digit value takes none. A value longer than 14 digits gives a negative end index
			// and throws StringIndexOutOfBoundsException.
			final String cnpjFormatado = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			final Element elemCnpj = document.createElement("Cnpj");
			elemCnpj.setTextContent(cnpjFormatado);
			elemPrestador.appendChild(elemCnpj);

			final Element elemInscricaoMunicipal = document.createElement("InscricaoMunicipal");
			elemInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			elemPrestador.appendChild(elemInscricaoMunicipal);

			final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			// The anonymous provider hands the batch's own issuer to the signer. The Prestador and
			// root element names are passed so the signer knows which element to sign and where to
			// place the signature. The returned document replaces the local reference.
			document = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			}, document, bytesOut, elemPrestador.getNodeName(), elemEnvio.getNodeName());

			// Protocolo is appended only after signing, so it is not part of the signed content.
			final Element elemProtocolo = document.createElement("Protocolo");
			elemProtocolo.setTextContent(lote.getNumeroRecibo());
			document.getDocumentElement().appendChild(elemProtocolo);

			final String strXml = FilaScanner.extractDocument(document);

			return consultaLote(lote, strXml);
		} catch (final ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String consultaLote(final Lote<?> lote, final String body) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		// The stored operation name and the NFS-e module name select the remote operation for this
		// call.
		final String retorno = call(emitente, null, body, operationName, Produto.NFSe.getModuleName(), false);
		// The reply is parsed as ISO-8859-1, and getTextContent joins the text of every descendant
		// of the root into one status string.
		final String status = StringUtil.StringToXmlDocumentISO_8859_1(retorno).getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + status);
		return status;
	}
}
