/*
 * Builds a query for one NFSe, identified by its key, sends it to the web service and turns the
 * reply into a map of status fields that the javadoc below says is used for a database update.
 * getBody loads the stored document for the key and reads numNota from its saved return data. It
 * then writes an eiss:ConsultaNFe request. sendData passes that request through the inherited call
 * and parses the reply as ISO-8859-1. extrairRetorno classifies the reply: authorized when
 * return/hashCode has text, cancelled when return/numNota is present and not "0", otherwise
 * rejected.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeConsist extends WsConsultaDocumentoNFSe {

	// INSTANCIA O LOGGER PARA A CLASSE
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeConsist.class);

	/**
	 * Kept alongside the copy given to super because getBody needs it for the DAO lookup and for
	 * the fallback municipal registration.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeConsist(String url, Emitente emitente,String serviceName, String xmlNs ) {
		super(url, emitente, serviceName, xmlNs);
		this.emitente = emitente;
	}

	/**
	 * Only the listed checked exceptions are caught and logged. Nothing is appended until every
	 * lookup and parse has finished, so a caught failure returns an empty string rather than a
	 * partial request. Runtime exceptions are not caught and propagate.
	 */
	public String getBody(String chave) {

		StringBuilder sb = new StringBuilder();
		try {

			IDocumento doc = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);

			ByteArrayInputStream bais = new ByteArrayInputStream(doc.getDadosRetorno());

			// The stored return data from an earlier exchange is parsed with the DOCTYPE-rejecting
			// factory below.
			Document dadosRetorno = criarDocumentBuilderFactory().newDocumentBuilder().parse(bais);

			Node nodeNumNFSe = XPathAPI.selectSingleNode(dadosRetorno, "//rpsItem/numNota");

			String numeroRPS = getNumero(chave);

			// When the stored return has no rpsItem/numNota, the request carries an empty numNota
			// element.
			String numeroNFSe = (nodeNumNFSe != null) ? nodeNumNFSe.getTextContent() : "";

			String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador")
					: Long.toString(emitente.getCnpj().longValue());

			cnpj = ("00000000000000".substring(0, 14 - cnpj.length())) + cnpj;

			// The key field imPrestador takes precedence; the emitter's registration is used only
			// when the key lacks it.
			String inscricaoPrestador = (getCampoChave(chave, "imPrestador") != null) ? getCampoChave(chave, "imPrestador")
					: getInscricaoMunicipal(emitente);

			sb.append("<eiss:ConsultaNFe>");
			sb.append("<eiss:InsMunicipal>").append(inscricaoPrestador).append("</eiss:InsMunicipal>");
			// The eiss:senha element is filled from the parameter's usuarioUrl value, which the
			// debug log below masks.
			sb.append("<eiss:senha>").append(emitente.getParametro().getUsuarioUrl()).append("</eiss:senha>");
			sb.append("<eiss:numNota>").append(numeroNFSe).append("</eiss:numNota>");
			sb.append("<eiss:numRPS>").append(numeroRPS).append("</eiss:numRPS>");
			sb.append("</eiss:ConsultaNFe>");

		} catch (SQLException e) {
			LOGGER.error("Erro ao buscar documento do emitente:" + emitente.getRazaoSocial() + " e chave:" + chave, e);
		} catch (SAXException e) {
			LOGGER.error("Erro ao processar sincronismo do padrão Consist", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao criar arquivo de consulta de NFSe do padrão Consist", e);
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro ao processar sincronismo do padrão Consist", e);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar nodo numNota do padrão Consist", e);
		}
		// A senha não é registrada no log
		LOGGER.debug(sb.toString().replaceAll("<eiss:senha>.*?</eiss:senha>", "<eiss:senha>***</eiss:senha>"));
		// Returns an empty string when a caught exception occurred before the XML was built.
		return sb.toString();

	}

	/**
	 * Cria a fábrica de parsers sem suporte a DOCTYPE (bloqueia entidades externas)
	 */
	private static DocumentBuilderFactory criarDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// Together with the DOCTYPE ban, entity references are left unexpanded, so the stored and
		// re-parsed XML cannot pull in external content.
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Metodo resposável pela interção com o webService de Cosnulta de Documento
	 */
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");

		// The body is used as a format string, so any '%' in it is escaped first.
		String body = String.format(getBody(chave).replace("%", "%%"), parametro.getTipoAmbiente());

		// The header is null, the operation is fixed to ConsultaNfseRps, and the document key is
		// passed as the message identifier.
		String ret = call(parametro.getEmitente(), null, body, "ConsultaNfseRps", Produto.NFSe.getModuleName(), false,
			MessageType.CONSULTA_PROTOCOLO, chave);
		
		LOGGER.info("Retorno do webService NfseWSService: " + ret);

		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// A reply that cannot be turned into a document yields null instead of a map, so callers
		// must handle a null result.
		if (document != null)
			return extrairRetorno(document);
		else
			return null;
	}

	/**
	 * Same flow as the overload above, except that the caller chooses the operation name.
	 */
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave, String operationName) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");

		String body = String.format(getBody(chave).replace("%", "%%"), parametro.getTipoAmbiente());

		String ret = call(parametro.getEmitente(), null, body, operationName, Produto.NFSe.getModuleName(), false,
				MessageType.CONSULTA_PROTOCOLO, chave);
		
		LOGGER.info("Retorno do webService NfseWSService: " + ret);

		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		if (document != null)
			return extrairRetorno(document);
		else
			return null;
	}
	
	/**
	 * Responsavel por popular o Map com as informações para ser feito o update no
	 * banco
	 * 
	 * @param document
	 * @return Map de acordo com o padrão
	 * @throws SAXException
	 */
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {

		Map<String, Object> result = new HashMap<String, Object>();
		
		try {			
			Element elReturn = document.getDocumentElement();
			
			// Errors while copying attributes are logged and swallowed so that extraction still
			// continues.
			try{
				if(elReturn != null && !elReturn.getNodeName().startsWith("return")){
					// Copia para o elemento raiz os atributos do primeiro nó que ele ainda não possui
					NamedNodeMap attributes = document.getChildNodes().item(0).getAttributes();
					for (int i = 0; i < attributes.getLength(); i++) {
						String nomeAtributoNohPaiDoc = attributes.item(i).getNodeName();
						String valorAtributoNohPaiDoc = attributes.item(i).getNodeValue();
						if(nomeAtributoNohPaiDoc!= null && !nomeAtributoNohPaiDoc.trim().isEmpty() 
						&& valorAtributoNohPaiDoc!= null && !valorAtributoNohPaiDoc.trim().isEmpty()
						&& elReturn.getAttributes().getNamedItem(nomeAtributoNohPaiDoc)==null){
							elReturn.setAttribute(nomeAtributoNohPaiDoc,valorAtributoNohPaiDoc);						
						}
					}
				}
			}catch(Exception e){
				LOGGER.error(e.getMessage(),e);
			}
			
			
			
			// The whole document is serialized with the platform charset, and every UTF-8 label,
			// in any letter case, is rewritten to ISO-8859-1. The result is re-parsed into
			// docRetorno, which is used only for the authorization check.
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			
			xmlDocumento=xmlDocumento.replaceAll("[Uu][Tt][Ff]-8","ISO-8859-1");
			
			Document docRetorno = criarDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes()));
			
			String xml = null;
			
			// The stored XML is the root element alone when there is one, and the whole serialized
			// text otherwise.
			if (elReturn!=null)
				xml = FilaScanner.extractElement(elReturn , Charset.defaultCharset().name());
			else
				xml = xmlDocumento;
			xml  = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8","ISO-8859-1");


			// The authorized branch is chosen when //return/hashCode holds non-empty text, so the
			// same hashCode value becomes the key entry below.
			if (verificaNotaAutorizada(docRetorno)) {

				Element codigoVerificacao = getCodigoVerificacaoElement(document);

				result.put("dadosExtendidos", xml.getBytes());

				// The fixed status 100 and the message mark the document as authorized, regardless
				// of any code the service returned.
				result.put("cStat", "100");

				result.put("xMotivo", "NFSe emitida pela prefeitura");

				result.put(getChaveNode(), getNodeText(document, "//return/hashCode"));

				String dhRecbto = getDataEmissao(document);

				Date date = null;

				try {

					// dataEmissao is read as eight digits, year then month then day. Text that
					// does not parse raises a RuntimeException, which the outer catch rethrows as
					// SAXException.
					SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");

					date = (dhRecbto == null) ? null : in.parse(dhRecbto);

				} catch (ParseException e) {
					throw new RuntimeException(e);
				}

				result.put("dhRecbto", date);

				// nProt and protocoloRecebimento are both set from the verification code, and only
				// when that element exists.
				if (codigoVerificacao != null)
					result.put("nProt", codigoVerificacao.getTextContent());

				result.put("digVal", getNodeText(document, "digVal"));

				result.put("xmlRetorno", xml);

				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);

				if (codigoVerificacao != null)
					result.put("protocoloRecebimento", codigoVerificacao.getTextContent());

				result.put("dataHoraRecebimento", date);

				// A non-numeric numNota makes Long.valueOf throw, which also ends as a
				// SAXException.
				result.put("numeroNFSe", getNumeroNFSe(document));
				
				// The path is relative to the document node, so it matches any Link element below
				// the root. urlImpressao is added only when one is found.
				Node linkVisualizacao = XPathAPI.selectSingleNode(document, "*//Link");
				
				if(linkVisualizacao != null){
					
					result.put("urlImpressao", linkVisualizacao.getTextContent());
				}
				

			} else if (getXmlRetornoCancelamento(document) != null) {
				// This branch is reached only when the reply has no usable hashCode but does have
				// a return/numNota other than "0".
				String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);

				result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);

				if (xmlRetornoCancelamento != null)
					result.put("statusDocumento", DocumentoStatus.CANCELADO);

				// The cancellation date is parsed as year, month and day digits, or is null when
				// the element is missing.
				result.put("dataHoraCancelamento", getDataHoraCancelamento(document));

			} else {

				result.put("xmlRetorno", xml);

				result.put("dadosExtendidos", xml.getBytes());

				// Any reply that is neither authorized nor cancelled is stored as rejected with
				// status 999.
				result.put("cStat", "999");

				result.put("statusDocumento", DocumentoStatus.REJEITADA);

				String motivo = "Documento não pode ser consultado. ";

				Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
				// The message text is appended to the fixed prefix, or "NFSe não encontrada!" is
				// appended when the reply has no Mensagem element.
				motivo = (mensagem != null) ? motivo + mensagem.getTextContent() : motivo + "NFSe não encontrada!";

				result.put("xMotivo", motivo);

				Node codigo = XPathAPI.selectSingleNode(document, "*//Codigo");
				
				
				result.put("xCodigo", (codigo != null) ? codigo.getTextContent() : null);
				
				
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));

				String dhRecbto = getNodeText(document, "DataEmissao");

				Date date = null;

				try {
					// Every 'T' is replaced by a space before parsing, so a combined date-time
					// value fits the inherited format.
					date = (dhRecbto == null) ? null : getDateFormat().parse(dhRecbto.replaceAll("T", " "));

				} catch (ParseException e) {
					throw new RuntimeException(e);
				}

				result.put("dhRecbto", date);

				result.put("nProt", null);

				result.put("digVal", getNodeText(document, "digVal"));
			}

			return result;
			
		} catch (Exception e) {
			// Every failure, including the RuntimeExceptions thrown for bad dates, reaches the
			// caller as a SAXException.
			throw new SAXException(e);
		}

	}

	/**
	 * Returns the whole reply serialized when return/numNota exists and its text is not exactly
	 * "0". Both a missing element and "0" give null.
	 */
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException {

		Node cancelamento = XPathAPI.selectSingleNode(document, "//return/numNota");

		if (cancelamento != null && !"0".equals(cancelamento.getTextContent())) {
			return FilaScanner.extractDocument(document);
		} else {
			return null;
		}
	}

	/**
	 * Returns null when return/numNota is absent. Text that is empty or not numeric throws
	 * NumberFormatException.
	 */
	protected Long getNumeroNFSe(Document document) throws TransformerException {

		Node numeroNFSe = XPathAPI.selectSingleNode(document, "//return/numNota");
		
		if (numeroNFSe != null) {
			return Long.valueOf(numeroNFSe.getTextContent());
		} else {
			return null;
		}
	}

	/**
	 * Metodo responsável por verificar se a nota foi autorizada
	 * 
	 * @param document
	 * @return booleano
	 * @throws TransformerException
	 */
	private boolean verificaNotaAutorizada(Document document) throws TransformerException {

		boolean retorno = true;

		Element hashCode = (Element) XPathAPI.selectSingleNode(document, "//return/hashCode");

		// Whitespace-only text still counts as present, because only null and the empty string are
		// rejected.
		if (hashCode == null || (hashCode.getTextContent() == null || hashCode.getTextContent().isEmpty())) {
			retorno = false;
		}

		return retorno;
	}

	/**
	 * Retorna data Hora do cancelamento da nota
	 * 
	 * @param document
	 * @return Data de cancelamento
	 * @throws TransformerException
	 *
	 */
	protected Date getDataHoraCancelamento(Document document) throws TransformerException, DOMException, ParseException {

		
		
		// Returns null when the element is missing. Otherwise the text must start with year, month
		// and day digits or ParseException is thrown.
		Node dataHoraCancelamento = XPathAPI.selectSingleNode(document, "//return/dataCancelamento");
		
		if (dataHoraCancelamento != null) {
			
			String stringData = dataHoraCancelamento.getTextContent();
			
			DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			
	        return formatter.parse(stringData);
		}

		else {
			return null;
		}
	}

	/**
	 * nodeName is evaluated as an XPath expression against the document. An XPath error is logged
	 * and gives null, the same result as no match.
	 */
	protected String getNodeText(Document document, String nodeName) {
		Node cStatNode = null;
		try {
			cStatNode = XPathAPI.selectSingleNode(document, nodeName);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar nodo do padrão Consist", e);
		}
		if (cStatNode != null) {
			return cStatNode.getTextContent();
		} else {
			return null;
		}
	}

	protected String getDataEmissao(Document document) throws TransformerException {

		// The context is the root element, but the leading // searches the whole document anyway.
		Element dataEmissao = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(),
				"//return/dataEmissao");

		return (dataEmissao != null) ? dataEmissao.getTextContent() : null;

	}
}
