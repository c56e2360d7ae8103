/*
 * Looks up one issued note by its RPS using the operation "ConsultarNfsdPorRps". getBody builds
 * the request from the series and number that the inherited getSerie and getNumero take from the
 * key, plus the issuer's CNPJ and inscricao. sendData sends it, parses the reply and hands it to
 * the inherited extrairRetorno. The remaining overrides tell that inherited logic where the note
 * number, the CompNfsd element and the cancellation block sit in this reply layout.
 */
package com.evbenix.nfse.infinity.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeInfinity extends WsConsultaDocumentoNFSe{

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeInfinity.class);

	/**
	 * The emitente is kept here because getBody needs its CNPJ and inscricao, while the base class
	 * receives it only through the constructor.
	 */
	private final Emitente emitente;
	
	public WsConsultaDocumentoNFSeInfinity(String url, Emitente emitente){
		super(url, emitente);
		this.emitente = emitente;
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException
	{
		logger.info("Iniciando solicita\u00e7\u00e3o de webservice " + getServiceName());
		String head = null;

		// getBody here contains no format specifiers, so String.format returns it unchanged and
		// the null head and environment type are not inserted anywhere.
		String body = String.format(getBody(chave), head, parametro.getTipoAmbiente());
		
		String ret = call(parametro.getEmitente(), head, body, getOperationName(), getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		logger.info("Retorno do webService " + getServiceName() + ": " + ret);
		// The response string is encoded with the charset its XML declaration names before parsing.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(XMLUtil.getXMLEncoding(ret.getBytes(Charset.forName("UTF-8")))));

		// A null document makes sendData return null instead of calling extrairRetorno.
		Document document = XMLUtils.parse(bais);

		return document != null ? extrairRetorno(document) : null;
	}

	@Override
	public String getBody(String chave)
	{
		
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfsdRpsEnvio>");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// The RPS type is always sent as 1. For series "A" and number "15", the block reads
		// <Numero>15</Numero><Serie>A</Serie><Tipo>1</Tipo>.
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</Cnpj>");
		// The InscricaoMunicipal element is filled from the emitente's getInscricaoEstadual value.
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfsdRpsEnvio>");
		logger.debug(sb.toString());
		return sb.toString();
	}

	@Override
	public String getOperationName()
	{
		return "ConsultarNfsdPorRps";
	}

	@Override
	protected Long getNumeroNFSe(Document document) throws TransformerException
	{
		// Takes the first InfNfsd/Numero anywhere below the root; text "123" gives 123L, and text
		// that is not a plain integer, including text with surrounding spaces, throws
		// NumberFormatException.
		Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//InfNfsd/Numero");
		return numeroNFSe != null ? Long.valueOf(numeroNFSe.getTextContent()) : null;
	}

	@Override
	protected Element getCompNfseElement(Document document) throws TransformerException
	{
		// Only a CompNfsd that is a direct child of the root element is found; one nested deeper
		// gives null.
		return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "CompNfsd");
	}

	@Override
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException
	{
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfsdCancelamento");
		// Serializes the first NfsdCancelamento element found below the root; with none present,
		// no cancellation XML is returned.
		return nfseCancelamento != null ? FilaScanner.extractElement((Element) nfseCancelamento) : null;
	}

}
