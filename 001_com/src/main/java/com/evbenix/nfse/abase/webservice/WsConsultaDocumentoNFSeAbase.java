/*
 * Queries one NFSe by its RPS identification and turns the response into a map of result fields.
 * getBody builds the request from the stored document when the key finds one, and otherwise from
 * fields read out of the key; it also pads the provider CNPJ to 14 digits. sendData posts the
 * request, unwraps the response text into a second XML document and hands it to extrairRetorno.
 * extrairRetorno uses getNfseElement to choose between an issued result (cStat 100, possibly
 * cancelled) and a rejected one (cStat 999), and the helper methods read the number, dates and
 * cancellation data from the response.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeAbase extends WsConsultaDocumentoNFSe {
	
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeAbase.class);
	
	private final Emitente emitente;

	/**
	 * The url is also passed as the superclass's fourth argument; the xmlNs parameter is not
	 * stored.
	 */
	public WsConsultaDocumentoNFSeAbase(String url, Emitente emitente, String serviceName, String xmlNs) {
		super(url, emitente,serviceName,url);
		this.emitente = emitente;
	}
	
	public String getBody(String chave) {
		NFSe doc = null;
		try {
			// A lookup failure is only logged; doc stays null and the request falls back to values
			// parsed from the key.
			doc = getDocumentoByChave(chave);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível localizar o documento a partir da chave de acesso: " + chave, e);
		} 
		
		String serie;
		String numero;
		
		if(doc == null) {
			LOGGER.info("Os campos Serie e Numero do RPS serão carregados a partir da chave de acesso.");
			
			serie = getSerie(chave);
			numero = getNumero(chave);
		}else {
			serie = doc.getSerie();
			numero = Long.toString(doc.getNumeroDocumento());
		}
		
		// A cnpjPrestador field in the key takes precedence over the issuer's own CNPJ.
		String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj());
		// Left-pads with zeros to 14 characters, e.g. "1234567000189" (13 characters) becomes
		// "01234567000189", which restores zeros lost by Long.toString on the numeric CNPJ; a
		// value longer than 14 characters makes substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("<ConsultarNfseRpsEnvio xmlns=\"" + getXmlNsBody() + "\" >");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// Tipo is always sent as 1.
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		// Same precedence as the CNPJ: an imPrestador field in the key, otherwise the issuer's
		// municipal registration.
		String inscricaoPrestador = getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getInscricaoMunicipal(emitente);
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		
		LOGGER.debug(sb.toString());
		
		return sb.toString();
	}
	
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave)
			throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");

		// The body goes through String.format with the environment type as its only argument,
		// which is inserted only where the body holds a format specifier.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());

		String ret = call(parametro.getEmitente(), null, body, "ConsultaNfseRps",Produto.NFSe.getModuleName() , false , MessageType.CONSULTA_PROTOCOLO, chave);
		// The response root carries the result XML as its text content, so the response is parsed
		// once to read that text and again to get the result document.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService NfseWSService: " + ret);
		
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		
		// A null second parse yields a null map instead of an exception.
		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}
	
	@Override
	protected String getXmlNsBody() {
		return "http://nfse.abase.com.br/nfse.xsd";
	}
	
	@SuppressWarnings("restriction")
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();
		
		try {
			Element CompNfse = getCompNfseElement(document);
		
			try {
				// Only non-blank root attributes that the element lacks are copied; any error in
				// this step is logged and extraction continues.
				if(CompNfse != null && !CompNfse.getNodeName().startsWith("CompNfse")) {
					NamedNodeMap attributes = document.getChildNodes().item(0).getAttributes();
					
					for (int i = 0; i < attributes.getLength(); i++) {
						String nomeAtributoNohPaiDoc = attributes.item(i).getNodeName();
						String valorAtributoNohPaiDoc = attributes.item(i).getNodeValue();
						
						//adicionar atributo do noh root do retorno caso o noh CompNfse ou Nfse nao o possua!
						if(nomeAtributoNohPaiDoc != null && !nomeAtributoNohPaiDoc.trim().isEmpty() 
								&& valorAtributoNohPaiDoc != null && !valorAtributoNohPaiDoc.trim().isEmpty()
									&& CompNfse.getAttributes().getNamedItem(nomeAtributoNohPaiDoc) == null) {
							
							CompNfse.setAttribute(nomeAtributoNohPaiDoc, valorAtributoNohPaiDoc);
						}
					}
				}
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		
			// Serializes the whole response and relabels any UTF-8 encoding label, in any letter
			// case, as ISO-8859-1 before it is parsed again.
			String xmlDocumento = FilaScanner.extractDocument(document,Charset.defaultCharset().name());
			xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			// parser sem resolução de entidades externas
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builderFactory.setXIncludeAware(false);
			builderFactory.setExpandEntityReferences(false);
			// docRetorno is used to pick the branch below; its "xmlRetorno" entry is replaced by
			// the string xml in both branches.
			Document docRetorno = builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes()));
			result.put("xmlRetorno", docRetorno);
			
			String xml = null;
			// The stored XML is the extracted element when one was found, otherwise the whole
			// response.
			if(CompNfse != null) {
				xml = FilaScanner.extractElement(CompNfse,Charset.defaultCharset().name());
			} else {
				xml = xmlDocumento;
			}	
			
			xml = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			// Three shapes count as an issued-note answer: an Nfse with children, a Codigo of E79,
			// or a CodigoCancelamento. The shape is checked on docRetorno, while the fields below
			// are read from document.
			if (getNfseElement(docRetorno) != null) {
			
				Element codigoVerificacao = getCodigoVerificacaoElement(document);
				
				result.put("dadosExtendidos", xml.getBytes());
				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				// getChaveNode names both the map key and the element whose text is read.
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				
				String dhRecbto = getDataEmissao(document);
				Date date = null;
				try {
					// A "T" between date and time is turned into a space before parsing, so
					// ISO-style date-times fit the space-separated form.
					date = dhRecbto == null ?	null	: getDateFormat().parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
										
				result.put("dhRecbto", date);
				if(codigoVerificacao != null) {
					result.put("nProt", codigoVerificacao.getTextContent());
				}
						
				result.put("digVal", getNodeText(document, "digVal"));
				result.put("xmlRetorno", xml);
				// Starts as AUTORIZADA and is switched to CANCELADO below when cancellation data
				// is found.
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
				
				if(codigoVerificacao != null) {
					result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
				}
				
				result.put("dataHoraRecebimento", date);
				
				result.put("numeroNFSe", getNumeroNFSe(document));
				
				Node linkVisualizacao = XPathAPI.selectSingleNode(document, "*//Link");
				if(linkVisualizacao != null) {
					result.put("urlImpressao", linkVisualizacao.getTextContent());
				}
				
				// An E79 code can satisfy both getNfseElement and this method, giving a CANCELADO
				// result whose cancellation XML is the MensagemRetorno element.
				String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
				result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);
				
				if(xmlRetornoCancelamento != null) {
					result.put("statusDocumento", DocumentoStatus.CANCELADO);
				}
				
				result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
				
				
            } else {
                result.put("xmlRetorno", xml);
                result.put("dadosExtendidos", xml.getBytes());
                // cStat 999 with REJEITADA marks the note as not retrievable; the reason appends
                // the first Mensagem, or a not-found note when there is none.
                result.put("cStat", "999");
                result.put("statusDocumento", DocumentoStatus.REJEITADA);
                
                String motivo = "Documento não pode ser consultado. ";
                Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
                motivo = mensagem != null ? motivo + mensagem.getTextContent() : motivo + "NFSe não encontrada!";
                result.put("xMotivo", motivo);
                
                Node codigo = XPathAPI.selectSingleNode(document, "*//Codigo");
                result.put("xCodigo", codigo != null ? codigo.getTextContent() : null);
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));
                
                // Unlike the success branch, the date here comes straight from a DataEmissao
                // element.
                String dhRecbto = getNodeText(document, "DataEmissao");
                Date date = null;
                try {
                    date = dhRecbto == null ?	null	: getDateFormat().parse(dhRecbto.replaceAll("T", " "));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                        
                result.put("dhRecbto", date);
                result.put("nProt", null);
                result.put("digVal", getNodeText(document, "digVal"));
            }
			
			return result;
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}
	
	/**
	 * Returns the serialized Cancelamento element, or the serialized MensagemRetorno when the
	 * first Codigo is E79, or null when neither is present; the caller treats any non-null value
	 * as cancelled.
	 */
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException{
		Node cancelamento = XPathAPI.selectSingleNode(document, "//Cancelamento");
		if(cancelamento != null) {
			return FilaScanner.extractElement((Element)cancelamento);
		}
		
		cancelamento = XPathAPI.selectSingleNode(document, "//Codigo");
		if(cancelamento != null && cancelamento.getTextContent().equalsIgnoreCase("E79")) {
			cancelamento = XPathAPI.selectSingleNode(document, "//MensagemRetorno");
			return FileFilaScanner.extractElement((Element)cancelamento);
		}
		
		return null;
	}
	
	/**
	 * Reads the first Numero below the root in document order; non-numeric text throws
	 * NumberFormatException.
	 */
	protected Long getNumeroNFSe(Document document) throws TransformerException{
		Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//Numero");
		if(numeroNFSe != null) {
			return Long.valueOf(numeroNFSe.getTextContent());
		}
		
		return null;
	}
	
	/**
	 * Checks in order and returns the first match: an Nfse with children, then a Codigo equal to
	 * E79 ignoring case, then a CodigoCancelamento. The lookups start at the root's child
	 * elements, so only elements at least two levels below the root match.
	 */
	protected Element getNfseElement(Document document) throws TransformerException {
		Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//Nfse");
		if(compNFSe != null && compNFSe.hasChildNodes())
			return compNFSe;
		
		// retorno com código E79
		compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//Codigo");
		if(compNFSe != null && compNFSe.hasChildNodes() && compNFSe.getTextContent().equalsIgnoreCase("E79"))
			return compNFSe;
		
		// modelo de retorno de consulta de uma nota cancelada
		compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CodigoCancelamento");
		if(compNFSe != null && compNFSe.hasChildNodes())
			return compNFSe;
		
		return null;
	}
	
	/**
	 * Returns null for an empty or missing value and for one that does not parse; only lookup
	 * errors propagate.
	 */
	protected Date getDataHoraCancelamento(Document document) throws TransformerException, DOMException, ParseException {
		String dataHoraCancelamento = TypeUtils.getElementValue(document.getDocumentElement(), "DataHoraCancelamento");
		Date ret = null;
		if (StringUtils.isNotEmpty(dataHoraCancelamento)) {
			try {
				// The pattern puts the month before the day. An unparseable value is logged and
				// yields null instead of failing.
				ret = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss").parse(dataHoraCancelamento);
			} catch (ParseException e) {
				LOGGER.error("Não foi possível converter efetuar o parse do valor: "+dataHoraCancelamento+", para o formato yyyy-MM-dd HH:mm:ss");
			}
		}

		return ret;
	}
}
