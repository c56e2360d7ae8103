/*
 * Queries a municipal NFS-e web service for an invoice by its RPS identification and turns the XML
 * reply into a map of status fields. sendData builds the request with getBody, sends it through
 * the inherited call method, parses the reply as ISO-8859-1 and passes it to extrairRetorno. The
 * request takes series, number, provider CNPJ and municipal registration from key fields when
 * present, else from the issuer or fixed positions of the key. extrairRetorno reports cStat 100
 * and AUTORIZADA, or CANCELADO, when a non-empty CompNfse element exists, otherwise cStat 999 with
 * the reply's Mensagem text. The protected lookup methods let subclasses change element paths,
 * namespace and date pattern.
 */
package com.evbenix.nfse.webservice.consultadocumento;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.ServiceNameType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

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
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSe extends WSConsultaDocumento{
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSe.class);
	
	/**
	 * Issuer used for the CNPJ fallback, the default municipal registration and the municipality
	 * code that selects the date pattern.
	 */
	private final Emitente emitente;
	
	/**
	 * Namespace written on the request root; when null the root gets no xmlns attribute.
	 */
	private final String xmlNS;
	
	public WsConsultaDocumentoNFSe(String url, Emitente emitente) {
		// Uses the ABRASF namespace, service "NfseWSService" and operation "ConsultarNfsePorRps".
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarNfsePorRps", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
		this.xmlNS = "http://www.abrasf.org.br/nfse.xsd";
	}

	public WsConsultaDocumentoNFSe(String url, Emitente emitente, String serviceName, String xmlNs) {
		// A null serviceName falls back to "NfseWSService"; xmlNs is stored as given and may be
		// null.
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, (serviceName != null) ? serviceName : "NfseWSService", "ConsultarNfsePorRps", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
		this.xmlNS = xmlNs;
	}

	public WsConsultaDocumentoNFSe(String url, Emitente emitente, EnNFSeDocumentType documentType, 
			Produto modulo, String serviceName, String operationName, String xmlNS) {
		super(url, emitente, documentType, modulo, serviceName, operationName, Produto.getActiveProduct().getModuleName());
		
		this.xmlNS = xmlNS;
		this.emitente = emitente;
	}

	/**
	 * Builds a ConsultarNfseRpsEnvio request with RPS number, series, type 1 and the provider's
	 * CNPJ and municipal registration, all concatenated as text.
	 */
	public String getBody(final String chave) {
		final String serie = getSerie(chave);
		final String numero = getNumero(chave);
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("<ConsultarNfseRpsEnvio");		
		if (getXmlNsBody() != null) {
			sb.append(" xmlns=\"" + getXmlNsBody() + "\">");
		} else {
			sb.append(">");
		}
		
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>"+numero+"</Numero>");
		sb.append("<Serie>"+serie+"</Serie>");
		sb.append("<Tipo>1</Tipo>");//RPS
		sb.append("</IdentificacaoRps>");
		
		sb.append("<Prestador>");
		
		sb.append("<Cnpj>");
		// Key field cnpjPrestador wins; otherwise the issuer's numeric CNPJ is used, and if
		// formatting throws CNPJInvalidoException only a log entry is made and the unformatted
		// value is written.
		String cnpj = ((this.getCampoChave(chave, "cnpjPrestador") != null) ? this.getCampoChave(chave, "cnpjPrestador") 
				: Long.toString(emitente.getCnpj().longValue()));
		try {
			cnpj = CNPJFormatter.formatCNPJ(CNPJFormatter.parse(cnpj));
		} catch (CNPJInvalidoException e) {
			LOGGER.error("Erro ao formatar CNPJ", e);
		}
		sb.append(cnpj);
		sb.append("</Cnpj>");
		
		sb.append("<InscricaoMunicipal>");
		// Key field imPrestador wins; otherwise getInscricaoMunicipal, which by default returns
		// the issuer's state registration.
		String inscricaoPrestador = ((this.getCampoChave(chave, "imPrestador") != null) ? this.getCampoChave(chave, "imPrestador") 
				: getInscricaoMunicipal(emitente));
		sb.append(inscricaoPrestador);
		sb.append("</InscricaoMunicipal>");

		sb.append("</Prestador>");
		
		sb.append("</ConsultarNfseRpsEnvio>");
		
		String ret = sb.toString();
		
		LOGGER.debug(ret);
		
		return ret;
	}

	/**
	 * Element name used both to read the key from the reply and as its map key.
	 */
	protected String getChaveNode() {
		return "chNFe";
	}

	public String getInscricaoMunicipal(final Emitente emitente) {
		return emitente.getInscricaoEstadual();
	}
	
	/**
	 * Falls back to characters 21 to 25 of the key, so the key needs at least 26 characters;
	 * leading zeros are stripped but one character is kept, e.g. "00012" gives "12" and "00000"
	 * gives "0".
	 */
	public String getSerie(final String chave) {
		String serie = (this.getCampoChave(chave, "serieRps") != null ? 
				this.getCampoChave(chave, "serieRps") : chave.substring(21, 26));
		
		while (serie.length() > 1 && serie.charAt(0) == '0')
			serie = serie.substring(1);
		
		return serie;
	}

	/**
	 * A stored document's own series takes precedence over anything derived from the key.
	 */
	protected String getSerie(final NFSe doc, final String chave) {
		String ret;
		if (doc != null) {
			ret = doc.getSerie();
		} else {
			ret = this.getSerie(chave);
		}
		
		return ret;
	}
	
	/**
	 * Falls back to everything from index 26 of the key, with leading zeros stripped as in
	 * getSerie, e.g. "000000123" gives "123".
	 */
	public String getNumero(final String chave) {
		String numero = (this.getCampoChave(chave, "numeroRps") != null ? 
				this.getCampoChave(chave, "numeroRps") : chave.substring(26));
		
		while (numero.length() > 1 && numero.charAt(0) == '0')
			numero = numero.substring(1);
		
		return numero ;
	}
	
	protected String getNumero(final NFSe doc, final String chave) {
		String ret;
		if (doc != null) {
			ret = String.valueOf(doc.getNumeroDocumento());
		} else {
			ret = this.getNumero(chave);
		}
		
		return ret;
	}

	/**
	 * Fills the result map from the reply; any exception, including date parse failures, ends up
	 * wrapped in a SAXException.
	 */
	public Map<String, Object> extrairRetorno(final Document document) throws SAXException {
		final Map<String, Object> result = new HashMap<String, Object>();
		
		try {
			//Este CompNFSe é o elemento que quero ver atributos
			final Element compNFSe = this.getCompNfseElement(document);
			
			try {
				// A name not starting with "CompNfse" means a prefixed element; root attributes
				// with non-blank name and value that it lacks are copied onto it so the extracted
				// element carries them.
				if (compNFSe != null && !compNFSe.getNodeName().startsWith("CompNfse")) {
					// Takes the attributes of the document's first child node, the reply root.
					final NamedNodeMap attributes = document.getChildNodes().item(0).getAttributes();
					
					for (int i = 0; i < attributes.getLength(); i++) {
						final String nomeAtributoNohPaiDoc = attributes.item(i).getNodeName();
						final String valorAtributoNohPaiDoc = attributes.item(i).getNodeValue();

						if (nomeAtributoNohPaiDoc != null && !nomeAtributoNohPaiDoc.trim().isEmpty()
								&& valorAtributoNohPaiDoc != null && !valorAtributoNohPaiDoc.trim().isEmpty()) {
							if (compNFSe.getAttributes().getNamedItem(nomeAtributoNohPaiDoc) == null) {
								compNFSe.setAttribute(nomeAtributoNohPaiDoc, valorAtributoNohPaiDoc);
							}
						}
					}	
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
			
			// Serialises the reply and rewrites any UTF-8 declaration so it matches the ISO-8859-1
			// bytes parsed next.
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			
			//substituo as ocorrencias dessa expressao regular por ISO-8859-1
			xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			//entidades externas desabilitadas no parse do retorno
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities and external DTD loading are switched off for this reparse.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			Document docRetorno = factory.newDocumentBuilder()
					.parse( new ByteArrayInputStream( xmlDocumento.getBytes( Charset.forName( "ISO-8859-1" ) ) ) );
			
			// In the authorized branch this entry is later replaced by the extracted XML string;
			// otherwise it stays a Document.
			result.put("xmlRetorno", docRetorno);

			//Obtenho o xml encapsulado de CompNFSe quando existir, senão obtenho todo o documento
			//XML que será salvo como documento autorizado
			String xml;
			// The stored XML is only the CompNfse element when found, else the whole reply.
			if (compNFSe != null) {
				xml = FilaScanner.extractElement( compNFSe, Charset.defaultCharset().name() );
			} else {
				xml = xmlDocumento;
			}

			xml = StringUtil.convert(xml);
			
			//substituo as ocorrencias dessa expressao regular por ISO-8859-1
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			if (compNFSe != null) {
				final Element codigoVerificacao = this.getCodigoVerificacaoElement( document );
				
				// getBytes uses the platform default charset.
				result.put("dadosExtendidos", xml.getBytes());
				result.put( "cStat", "100" ); //Autorizada 
				result.put( "xMotivo", "NFSe emitida pela prefeitura");
				result.put( getChaveNode(), getNodeText( document, getChaveNode() ) );//XXX dhRecbto é igual a DataEmissao
				String dhRecbto = this.getDataEmissao( document );
				Date date = null;
				try {
					// The "T" separator is replaced by a space before parsing, so a value shaped
					// like "yyyy-MM-ddTHH:mm:ss" fits a pattern with a space.
					date = dhRecbto == null ? null : this.getDateFormat().parse( dhRecbto.replaceAll( "T", " " ) ); //XXX TIMEZONE 
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				result.put( "dhRecbto", date);

				if (codigoVerificacao != null) {
					// nProt and protocoloRecebimento both hold the CodigoVerificacao text.
					result.put( "nProt", codigoVerificacao.getTextContent() );
				}
				result.put( "digVal", getNodeText( document, "digVal" ) );
				result.put( "xmlRetorno", xml );
				result.put( "statusDocumento", DocumentoStatus.AUTORIZADA );
				if (codigoVerificacao != null) {
					result.put( "protocoloRecebimento", codigoVerificacao.getTextContent());
				}
				result.put( "dataHoraRecebimento", date /*recebimento*/);
				// A non-numeric InfNfse/Numero makes Long.valueOf throw, which becomes a
				// SAXException.
				result.put( "numeroNFSe", this.getNumeroNFSe(document));
				//Os seguintes campos não virão no xml de retorno do webService retNfse,
				//apenas se já estiverem cancelado no momento em que há a consulta.
				final String xmlRetornoCancelamento = this.getXmlRetornoCancelamento(document);
				result.put( "xmlRetornoCancelamento", xmlRetornoCancelamento );
				
				// An NfseCancelamento element overrides AUTORIZADA with CANCELADO.
				if (xmlRetornoCancelamento != null) {
					result.put( "statusDocumento", DocumentoStatus.CANCELADO );
				}
				
				result.put( "dataHoraCancelamento", this.getDataHoraCancelamento(document));
				
			} else {
				result.put("dadosExtendidos", xml.getBytes());
				result.put( "cStat", "999"); //Documento não autorizado
				String motivo = "Documento não pode ser consultado. ";
				// Appends the first Mensagem text, or "NFSe não encontrada!" when no Mensagem
				// exists.
				final Node mensagem = XPathAPI.selectSingleNode( document, "*//Mensagem" );
				motivo = mensagem != null ? motivo + mensagem.getTextContent() : motivo + "NFSe não encontrada!";
				result.put( "xMotivo", motivo );
				result.put( getChaveNode(), getNodeText( document, getChaveNode() ) );
				// This branch reads DataEmissao directly rather than through getDataEmissao.
				String dhRecbto = getNodeText( document, "DataEmissao" );
				Date date = null;
				try {
					date = dhRecbto == null ? null : this.getDateFormat().parse( dhRecbto.replaceAll( "T", " " ) );
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				result.put( "dhRecbto", date);
				result.put( "nProt", null);
				result.put( "digVal", getNodeText( document, "digVal" ) );
			}
		} catch (Exception e) {
			throw new SAXException( e );
		}
		
		return result;
	}
	
	protected Element getCompNfseElement(final Document document) throws TransformerException {
		// Matching by local-name ignores any prefix or namespace; a CompNfse without child nodes
		// counts as absent.
		final Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "//*[local-name()='CompNfse']");
		if (compNFSe != null && compNFSe.hasChildNodes()) {
			return compNFSe;
		}
		return null;
	}
	
	protected Element getCodigoVerificacaoElement(final Document document) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CodigoVerificacao");
	}
	
	protected String getDataEmissao(final Document document) throws TransformerException {
		final Element dataEmissao = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//DataEmissao");
		return dataEmissao != null ? dataEmissao.getTextContent() : null;
	}
	
	protected Long getNumeroNFSe(final Document document) throws TransformerException {
		// Evaluated from the document node, so "*" is the root and InfNfse may sit at any depth
		// beneath it.
		final Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//InfNfse/Numero");
		if (numeroNFSe != null) {
			return Long.valueOf(numeroNFSe.getTextContent());
		}
		return null;
	}
	
	/**
	 * Obtem o XML de cancelamento da NFS-e
	 */
	protected String getXmlRetornoCancelamento(final Document document) throws TransformerException {
		// A non-null result is what marks the invoice as cancelled in extrairRetorno.
		final Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
		if (nfseCancelamento != null) {
			return FilaScanner.extractElement((Element) nfseCancelamento);
		}
		return null;
	}
	
	protected Date getDataHoraCancelamento(final Document document) throws TransformerException, DOMException, ParseException {
		final Node dataHoraCancelamento = XPathAPI.selectSingleNode(document, "*//DataHoraCancelamento");
		if (dataHoraCancelamento != null) {
			// Uses the same pattern and "T" replacement as the emission date; a mismatch throws
			// ParseException.
			return this.getDateFormat().parse(dataHoraCancelamento.getTextContent().replaceAll("T", " "));
		}
		return null;
	}

	/**
	 * Namespace of the request body; the one given to the constructor by default.
	 */
	protected String getXmlNsBody() {
		return this.xmlNS;
	}

	protected Emitente getEmitente() {
		return emitente;
	}

	/**
	 * Looks up "PADRAO_DATA_EMISSAO_NFSE_" plus the issuer's municipality code; a missing or empty
	 * value falls back to the inherited DATE_FORMAT, and a configured pattern yields a new
	 * SimpleDateFormat on each call.
	 */
	protected DateFormat getDateFormat() {
		//Consultar Nfse traz a data hora emissao em modelos diferentes, entre as cidades
		String pattern = ConfigCache.INSTANCE.getString("PADRAO_DATA_EMISSAO_NFSE_" + emitente.getCodigoMunicipio());
		if (!StringUtils.isEmpty(pattern)) {
			return new SimpleDateFormat(pattern);
		}
		return DATE_FORMAT;
	}

	@Override
	public Map<String, Object> sendData(final ParametroEmitente parametro, final String chave) throws ServiceException, SAXException, IOException {
		Map<String, Object> retorno = null;
		
		LOGGER.info("Iniciando solicitação de webservice de sincronismo ");
		
		// The body goes through String.format with the environment type, which only takes effect
		// if getBody emits a format specifier.
		final String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		
		String ret = this.call(parametro.getEmitente(), null, body, ServiceNameType.CONSULTA_NFSE_POR_RPS.getName()
				, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		LOGGER.info("Retorno do webService de sincronismo: " + ret);
		
		// When the reply cannot be turned into a Document, sendData returns null instead of a map.
		final Document document = this.obterRetDocument(ret);
		
		if (document != null) {
			retorno = this.extrairRetorno(document);
		}
		
		return retorno;
	}

	protected Document obterRetDocument(final String retContent) {
		return StringUtil.StringToXmlDocumentISO_8859_1(retContent);
	}
	
	protected NFSe getDocumentoByChave(final String chave) throws SQLException {
		NFSe nfse = null;
		
		try {
			// The stored document for the key and issuer is cast to NFSe; a SQLException is
			// rethrown wrapped in a new SQLException.
			nfse = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		} catch (SQLException e) {
			throw new SQLException(e);
		}
		
		return nfse;
	}
}
