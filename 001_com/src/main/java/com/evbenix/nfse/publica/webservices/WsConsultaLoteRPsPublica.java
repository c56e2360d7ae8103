/*
 * Builds, signs and sends a batch status query, ConsultarLoteRpsEnvio, for a Lote and returns the
 * reply's inner XML. The one-argument consultaLote assembles the Prestador block from the batch's
 * issuer, has it signed through assinarDocumento, appends the batch receipt as Protocolo and
 * passes the serialized document to the two-argument consultaLote. That overload performs the call
 * under the operation name given at construction.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class WsConsultaLoteRPsPublica extends WsConsultaLoteRPs{

	private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsPublica.class);

	/**
	 * Operation name used for every call made in consultaLote(lote, body).
	 */
	private final String operationName;
	
	public WsConsultaLoteRPsPublica(String url, Emitente emitente, String operationName){
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();

		Document doc = XMLUtils.newDocument();
		Element elConsultarLoteRps = doc.createElement("ConsultarLoteRpsEnvio");
		elConsultarLoteRps.setAttribute("xmlns", "http://www.publica.inf.br");
		doc.appendChild(elConsultarLoteRps);
		
		Element elPrestador = doc.createElement("Prestador");
		// The Prestador id is the batch number, written as text.
		elPrestador.setAttribute("id", Integer.toString(lote.getNumber()));
		elConsultarLoteRps.appendChild(elPrestador);
	
		Element elCnpj = TypeUtils.createElement("Cnpj", doc, CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		Element elInscricaoMunicipal = TypeUtils.createElement("InscricaoMunicipal", doc, emitente.getInscricaoEstadual());
		TypeUtils.addElementsToParent(elPrestador, elCnpj, elInscricaoMunicipal);
		
		// Signing targets Prestador by node name within the root and runs before Protocolo exists,
		// so Protocolo is not part of the document the signer receives.
		Document documentoAssinado = assinarDocumento(emitente, doc, elPrestador.getNodeName(), elConsultarLoteRps.getNodeName());
		
		Element elProtocolo = documentoAssinado.createElement("Protocolo");
		elProtocolo.setTextContent(lote.getNumeroRecibo());
		documentoAssinado.getDocumentElement().appendChild(elProtocolo);
		
		return consultaLote(lote, FilaScanner.extractDocument(documentoAssinado));
	}

	/**
	 * Same scheme as the document query: the provider returns the batch's issuer, a
	 * SignatureException becomes ParseException, and an IOException is only logged, leaving the
	 * unsigned doc as the result if signing did not return.
	 */
	private Document assinarDocumento(final Emitente emitente, Document doc, String target, String parent) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IEmitenteProvider provider = new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente()  {
				return emitente;
			}
		};
		Document documentoAssinado = doc;
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			documentoAssinado = documentSignature.assinarDocumento(provider, doc, baos, target, parent);
			baos.close();
		} catch (SignatureException e) {
			throw new ParseException(e);
		} catch (IOException e) {
			LOGGER.debug(e.getMessage(), e);
		}
		return documentoAssinado;
	}
	
	/**
	 * Calls the service with message type CONSULTA_LOTE and the batch number as key; the reply
	 * root's text content, itself an XML string, is returned without further parsing.
	 */
	@Override
	public String consultaLote(final Lote<?> lote, final String body) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		
		LOGGER.info("Iniciando solicita\u00e7\u00e3o de webservice de consulta do Lote "+lote.getNumber());
		
		String ret = call(emitente, null, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		String retIso = doc.getDocumentElement().getTextContent();
		
		LOGGER.info("Retorno do webService de consulta do lote "+lote.getNumber()+" : " + retIso);
		
		return retIso;
	}

}
