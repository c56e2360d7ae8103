package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implementação utilizada para consultar uma nota fiscal com base na chave.
 * A consulta pode trazer o protocolo de certificação da nota ou o protocolo de cancelamento 
 * (caso a nota tenha sido cancelada).
 * @see {@link NFSeNotaDigitalWsFactory#getWsConsultaDocumento(String, Emitente)}
 * 
 */
public class WsConsultaDocumentoNFSeNotaDigital extends WsConsultaDocumentoNFSe {
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeNotaDigital.class);

	private String serviceName;
	private String xmlNs;
	/**
	 * SimpleDateFormat is not thread-safe. This formatter belongs to one instance and must not be
	 * used from several threads at once.
	 */
	protected final DateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public WsConsultaDocumentoNFSeNotaDigital(String url, Emitente emitente) {
		// Passes the same name as both the service name and the xmlNs argument. This constructor
		// is the one that fills the local fields.
		super(url, emitente, "ConsultarNfsdPorRps", "ConsultarNfsdPorRps");
		this.serviceName = "ConsultarNfsdPorRps";
		this.xmlNs = "ConsultarNfsdPorRps";
	}

	public WsConsultaDocumentoNFSeNotaDigital(String url, Emitente emitente, String serviceName, String xmlNs) {
		super(url, emitente, serviceName, xmlNs);
	}

	/**
	 * Retorna o xml de consulta de NFSe por RPS.
	 */
	public String getBody(String chave) {
		
		// Recuperando os campos da chave...
		String serie = (getCampoChave(chave, "serieRps") != null ? getCampoChave(chave, "serieRps") : (chave.length() > 25 ? chave.substring(21, 26) : ""));
		//Retira os zeros a esquerda, ou seja, enquanto o tamanho for maior que um e o primeiro carácter for zero, elimina este carácter
		while(serie.length() > 1 && serie.charAt(0) == '0'){
			serie = serie.substring(1);
		}

		// Same fallback rule as above: the number is everything from index 26 to the end of the
		// key.
		String numero = (getCampoChave(chave, "numeroRps") != null ? getCampoChave(chave, "numeroRps") : (chave.length() > 25 ? chave.substring(26, chave.length()) : ""));
		//Retira os zeros a esquerda, ou seja, enquanto o tamanho for maior que um e o primeiro carácter for zero, elimina este carácter
		while(numero.length() > 1 && numero.charAt(0) == '0'){
			numero = numero.substring(1);
		}
		
		StringBuilder strBdr = new StringBuilder();
		
		strBdr.append("<ConsultarNfsdRpsEnvio xmlns=\"http://www.ws-nfsd-v001.gov.br/\">");
		strBdr.append("<IdentificacaoRps>");
		strBdr.append("<Numero>" + numero + "</Numero>");
		strBdr.append("<Serie>" + serie + "</Serie>");
		// The RPS type is always sent as 1.
		strBdr.append("<Tipo>1</Tipo>");
		strBdr.append("</IdentificacaoRps>");
		strBdr.append("<Prestador>");
		strBdr.append("<Cnpj>");
		strBdr.append(CNPJFormatter.formatCNPJ(getEmitente().getCnpj().longValue()));
		strBdr.append("</Cnpj>");
		strBdr.append("<InscricaoMunicipal>");
		// The municipal registration is filled from the emitente's inscricaoEstadual field.
		strBdr.append(getEmitente().getInscricaoEstadual());
		strBdr.append("</InscricaoMunicipal>");
		strBdr.append("</Prestador>");
		strBdr.append("</ConsultarNfsdRpsEnvio>");
		
		return strBdr.toString();
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice " + this.serviceName);

		String version = XMLParser.getDocumentVersion(EnNFSeDocumentType.ALL.getConsultaDocumento(), parametro);
		String body = String.format(getBody(chave), version, parametro.getTipoAmbiente());
		Byte ufEmi = parametro.getEmitente().getUf();
		// The key is passed as the message id, so both stored request and response records are
		// tied to it.
		String ret = call(parametro.getEmitente(), CabecMsg.getCabecalho(version, getModuleName(), ufEmi), body, getOperationName(), getModuleName(), false,
				MessageType.CONSULTA_PROTOCOLO, chave);

		LOGGER.info("Retorno do webService " + this.serviceName + ": " + ret);

		// The first parse uses the platform default charset. If that fails, the response is parsed
		// again as UTF-8. The original error is logged only after the retry succeeds, and a failed
		// retry throws SAXException.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		Document document = null;
		// The shared parser is used under a lock because a DocumentBuilder is not thread-safe.
		synchronized (BUILDER) {
			try {
                   document = BUILDER.parse(bais);
            } catch(SAXParseException e) {
            	//Caso dê alguma falha de parse, obtêm o stream utilizando o charset UTF-8;
            	bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
                document = BUILDER.parse(bais);
                LOGGER.error(e.getMessage(), e);
            }			
		}
		
		if (document != null) {
			return this.extrairRetorno(document);
		}
		
		return null;
	}

	/**
	 * Retorna o nome da operação que faz a chamada do webservice.
	 */
	@Override
	public String getOperationName() {
		return "ConsultarNfsdPorRps";
	}

	/**
	 * Retorna o elemento CompNfsd do xml de retorno.
	 * @param document XML.
	 * @return Elemento, ou null se ausente ou vazio.
	 * @throws TransformerException
	 */
	@Override
	protected Element getCompNfseElement(Document document) throws TransformerException {
		// CompNfsd must be a direct child of the root element. A missing element and an empty one
		// both give null.
		Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "CompNfsd");
		return (compNFSe != null && compNFSe.hasChildNodes() ? compNFSe : null);
	}

	/**
	 * Retorna o número da nota 
	 * @param document
	 * @return
	 * @throws TransformerException
	 */
	@Override
	protected Long getNumeroNFSe(Document document) throws TransformerException {
		// Matches InfNfsd/Numero at any depth below the root. Text that is not a plain integer
		// makes Long.valueOf throw NumberFormatException.
		Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//InfNfsd/Numero");
		if (numeroNFSe != null) {
			return Long.valueOf(numeroNFSe.getTextContent());
		}
		return null;
	}

	@Override
	protected DateFormat getDateFormat() {
		return date_format;
	}

	@Override
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
		// Null when the response has no cancellation, meaning the note has not been cancelled.
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfsdCancelamento");
		if (nfseCancelamento != null) {
			return FilaScanner.extractElement((Element) nfseCancelamento);
		}
		return null;
	}
}
