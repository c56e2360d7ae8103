/*
 * Queries a CPqD NFS-e web service for one document by its RPS identification. getBody turns a key
 * into a ConsultarNfseRpsEnvio XML request, using the inherited getSerie and getNumero plus the
 * emitter's CNPJ and registration. sendData posts that body through the inherited call, parses the
 * reply as ISO-8859-1 XML and hands it to extrairRetorno. The constructors differ only in how the
 * service name, operation and namespace are chosen; the first two always use the
 * ConsultarNfsePorRps operation.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeCPqD extends WsConsultaDocumentoNFSe {

	private static Logger LOGGER = Logger.getLogger(
			WsConsultaDocumentoNFSeCPqD.class);
	/**
	 * Emitter whose CNPJ and registration fill the Prestador block of every request body.
	 */
	private final Emitente emitente;
	/**
	 * Namespace written on the root element; when null, getBody writes the root without an xmlns
	 * attribute.
	 */
	private final String xmlNS;

	public WsConsultaDocumentoNFSeCPqD(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe,
				"NfseWSService", "ConsultarNfsePorRps",Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
		xmlNS = "http://www.abrasf.org.br/nfse.xsd";
	}

	/**
	 * A null serviceName falls back to NfseWSService, while a null xmlNs is stored as is and
	 * yields a request without a namespace.
	 */
	public WsConsultaDocumentoNFSeCPqD(
		String url, Emitente emitente,
		String serviceName, String xmlNs) {

		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe,
				serviceName != null ? serviceName : "NfseWSService",
				"ConsultarNfsePorRps",Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
		this.xmlNS = xmlNs;
	}

	public WsConsultaDocumentoNFSeCPqD(
			String url, Emitente emitente, EnNFSeDocumentType documentType,
			Produto modulo, String serviceName, String operationName,
			String xmlNS) {

		super(
			url, emitente, documentType, modulo, serviceName, operationName,
			Produto.getActiveProduct().getModuleName());
		this.xmlNS = xmlNS;
		this.emitente = emitente;
	}

	/**
	 * Builds the request text; Tipo is always 1, and the InscricaoMunicipal element receives the
	 * emitter's getInscricaoEstadual value.
	 */
	public String getBody(String chave) {
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarNfseRpsEnvio");
		if (xmlNS != null) {
			sb.append(" xmlns=\""+xmlNS+"\">");
		} else {
			sb.append(">");
		}
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>" + numero + "</Numero>");
		sb.append("<Serie>" + serie + "</Serie>");
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");

		String ret = sb.toString();

		LOGGER.debug(ret);
		return ret;
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice ConsultarNfsePorRps");
		// The emitter passed to call comes from parametro, while the Prestador data in the body
		// comes from the emitter given to the constructor.
		String ret = call(
			parametro.getEmitente(), null, getBody(chave), getOperationName(),
			getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		LOGGER.info("Retorno do webService ConsultarNfsePorRps: "+ ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		if (document!=null) {
			return extrairRetorno(document);
		}
		// Reached when the parser returns no document; callers then get null instead of a result
		// map.
		return null;
	}
}
