/*
 * Queries one NFS-e by its key against the Infisc web service and turns the reply into a status
 * map. sendData asks getBody to build a pedidoLoteNFSe request from the stored lote of the
 * document. It signs the request's root, sends it with a fixed cabecalho header, unwraps the XML
 * carried as text in the reply's root element and passes it to extrairRetorno. extrairRetorno
 * picks one of two outcomes: when an NFS-e element is present it reports cStat 100 with an
 * authorized or cancelled status, otherwise cStat 999 with the reason. The protected getters hold
 * the XPath lookups of the success branch, so subclasses can override them.
 */
package com.evbenix.nfse.infisc.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeInfisc extends WSConsultaDocumento {
	/**
	 * Issuer given at construction; getBody uses it as the fallback CNPJ source, and sendData
	 * signs with it.
	 */
	private final Emitente emitente;
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeInfisc.class);
	private static final String DIGVAL = "digVal";
	private static final String FORMATYYYYMMDD = "yyyy-MM-dd";
	private static final String FORMATDATETIME = "yyyy-MM-dd HH:mm:ss"; 
	private static final String ISO_CHARSET = "ISO-8859-1";

	
	public WsConsultaDocumentoNFSeInfisc(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "ServiceGinfesImplService", "obterLoteNotaFiscal", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
	}
	
	/**
	 * A null serviceName falls back to the same default service name as the two-argument
	 * constructor.
	 */
	public WsConsultaDocumentoNFSeInfisc(String url, Emitente emitente, String serviceName, String xmlNs) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, serviceName == null ? "ServiceGinfesImplService" : serviceName, "obterLoteNotaFiscal", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
	}


	

	/**
	 * Builds the unsigned query for a single note identified by chave; returns null when no lote
	 * holds that document.
	 */
	protected String getBody(String chave) {
		
		// The key's cnpjPrestador field wins when present; otherwise the CNPJ of the field
		// emitente is used, because the local variable of the same name is only declared on the
		// next line.
		String cnpj = getCampoChave(chave,"cnpjPrestador") == null ? Long.toString(emitente.getCnpj()) : getCampoChave(chave,"cnpjPrestador");		
		Emitente emitente = null;
		// The CNPJ written into the request comes from this looked-up issuer, not from the field;
		// a bad number or a database error is only logged.
		try {
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
		} catch (NumberFormatException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		Lote<IDocumento> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(chave);
		if(lote == null) {
			LOGGER.error(				"Não foi encontrado nenhum lote para o documento: " + chave+". Reprocesse o documento e solicite novamente a sincronização do RPS.");
			return null;
		}
		// Only the first document of the lote is read; its sent data is decoded as ISO-8859-1 to
		// find the serie element.
		byte[] byteDoc = lote.getDocumentos().get(0).getDadosEnvio();
		String str = new String(byteDoc, Charset.forName(ISO_CHARSET));
		Document doc = FileFilaScanner.createDocument(str);
		Node serie = null;
		try {
			// The leading * selects the root element, so serie is searched for among its
			// descendants.
			serie = XPathAPI.selectSingleNode(doc, "*//*/serie");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		StringBuilder sbdr = new StringBuilder();
		sbdr.append("<pedidoLoteNFSe versao=\"1.0\">");
		sbdr.append("<CNPJ>");
		sbdr.append(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		sbdr.append("</CNPJ>");
		// notaInicial and notaFinal carry the same number, so the requested range covers exactly
		// this one note.
		sbdr.append("<notaInicial>");
		sbdr.append(lote.getDocumentos().get(0).getNumeroDocumento());
		sbdr.append("</notaInicial>");
		sbdr.append("<notaFinal>");
		sbdr.append(lote.getDocumentos().get(0).getNumeroDocumento());
		sbdr.append("</notaFinal>");
		sbdr.append("<serieNotaFiscal>");
		sbdr.append(serie.getTextContent());
		sbdr.append("</serieNotaFiscal>");
		sbdr.append("</pedidoLoteNFSe>");
		final String ret = sbdr.toString();
		LOGGER.debug(ret);
		return ret;
	}

	

	protected String getChaveNode() {
		return "chNFe";
	}


	

	/**
	 * Sends the signed query, then parses the reply and delegates to extrairRetorno; returns null
	 * only when the inner XML cannot be parsed into a document.
	 */
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws javax.xml.rpc.ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice " + getServiceName());
		
		String version = XMLParser.getDocumentVersion(getDocumentType().getConsultaDocumento(), parametro);

		// The version and environment type are passed to String.format as arguments for the
		// template returned by getBody.
		final String body = String.format(getBody(chave), version, parametro.getTipoAmbiente());
		// Fixed version 3 header sent alongside the body on every call.
		String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
		
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		// The body is encoded and parsed as ISO-8859-1, the same charset used to decode the signed
		// bytes below, so non-ASCII characters survive the round trip.
		final Document loteDocument = XMLUtils.parse(new ByteArrayInputStream(body.getBytes(Charset.forName(ISO_CHARSET))));

		final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// The signature is applied to the root element and written into baos; a
			// SignatureException is wrapped in SAXException to fit the declared exceptions.
			documentSignature.assinarRaiz(provider, loteDocument, baos);
		} catch (SignatureException e) {
			throw new SAXException(e);
		}
		final String xml = new String(baos.toByteArray(), Charset.forName(ISO_CHARSET));

		String ret = call(parametro.getEmitente(), head, xml, getOperationName(), getModulo().getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		// The reply's root element carries the result document as escaped text, so its text
		// content is parsed a second time to get the real XML.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService " + getServiceName() + ": " + ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(Charset.forName(ISO_CHARSET)));
		final Document document = XMLUtils.parse(bais);
		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}

	/**
	 * Builds the result map for both outcomes; every failure inside is rethrown as SAXException.
	 */
	protected Map<String, Object> extrairRetorno(Document document) throws SAXException {
		// ConcurrentHashMap rejects null values. This is why absent dates are stored as an empty
		// string and optional entries sit behind null checks.
		Map<String, Object> result = new ConcurrentHashMap<String, Object>();
		try {
			final Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "NFS-e");
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			// The whole document was serialized in the default charset. Rewriting a UTF-8
			// declaration, for example encoding="UTF-8" to encoding="ISO-8859-1", makes it match
			// the ISO bytes parsed on the next line.
			xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", ISO_CHARSET);
			Document docRetorno = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes(Charset.forName(ISO_CHARSET))));
			// xmlRetorno first holds this parsed document; the authorized branch later replaces it
			// with the XML string.
			result.put("xmlRetorno", docRetorno);
			String xml = null;
			// Without an NFS-e element the whole reply becomes the extended data; otherwise only
			// that element is kept.
			if (compNFSe == null) {
				xml = xmlDocumento;
			} else {
				xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());
			}
			
			xml = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", ISO_CHARSET);
			
			if (compNFSe == null) {
				result.put("dadosExtendidos", xml.getBytes(Charset.forName(ISO_CHARSET)));
				result.put("cStat", "999");
				String motivo = "Documento não pode ser consultado!";
				// Any Correcao text in the reply is appended directly to the fixed reason.
				if(XPathAPI.selectSingleNode(document, "*//Correcao") != null) {
					motivo = motivo + XPathAPI.selectSingleNode(document, "*//Correcao").getTextContent();
				}
				result.put("xMotivo", motivo);
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String dhRecbto = getNodeText(document, "ns4:DataEmissao");
				Date date = null;
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat(FORMATDATETIME, Locale.ENGLISH);
					// The T separator of an ISO timestamp is replaced by a space so the text fits
					// the yyyy-MM-dd HH:mm:ss pattern.
					date = dhRecbto == null ? null : dateFormat.parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					// A malformed timestamp becomes a RuntimeException, which the outer catch
					// wraps into SAXException like every other failure.
					throw new RuntimeException(e);
				}
				Object dhRecbtoValue = date == null ? "" : date;
				result.put("dhRecbto", dhRecbtoValue);
				String nProtText = getNodeText(document, "ns4:CodigoVerificacao");
				result.put("nProt", nProtText);
				result.put(DIGVAL, getNodeText(document, DIGVAL));
			} else {
				// The refNF element serves as both nProt and protocoloRecebimento when present.
				Element codigoVerificacao = getCodigoVerificacaoElement(document);
				result.put("dadosExtendidos", xml.getBytes(Charset.forName(ISO_CHARSET)));
				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				String dhRecbto = getDataEmissao(document);
				Date date = null;
				try {
					date = dhRecbto == null ? null : new SimpleDateFormat(FORMATDATETIME, Locale.ENGLISH).parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				Object dhRecbtoValue = date == null ? "" : date;
				result.put("dhRecbto", dhRecbtoValue);
				if (codigoVerificacao != null) {
					result.put("nProt", codigoVerificacao.getTextContent());
				}
				result.put("xmlRetorno", xml);
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
				if (codigoVerificacao != null) {
					result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
				}
				result.put("dataHoraRecebimento", date == null ? "" : date);
				result.put("numeroNFSe", getNumeroNFSe(document));
				String numeroNFSeSubstituida = getNumeroNFSeSubstituida(document);
				if (numeroNFSeSubstituida != null) {
					result.put("numeroNFSeSubstituida", numeroNFSeSubstituida);
				}
				String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
				result.put("xmlRetornoCancelamento", xmlRetornoCancelamento == null ? "" : xmlRetornoCancelamento);
				// A cancelada element overrides the AUTORIZADA status set above with CANCELADO and
				// adds the cancellation date.
				if (xmlRetornoCancelamento != null) {
					result.put("statusDocumento", DocumentoStatus.CANCELADO);
					result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
				}
			}
		} catch (Exception e) {
			throw new SAXException(e);
		}
		return result;
	}

	/**
	 * Returns null when NfseSubstituida is absent or empty; an XPath error is logged and also
	 * yields null.
	 */
	private String getNumeroNFSeSubstituida(Document document) {
		String nfseSubstituida = null;
		try {
			Node elNroNFSeSubs = XPathAPI.selectSingleNode(document, "*//NfseSubstituida");
			if (elNroNFSeSubs != null && !StringUtils.isEmpty(elNroNFSeSubs.getTextContent())) {
				nfseSubstituida = elNroNFSeSubs.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar elemento da nfse substituida para padrão Ginfes!", e);
		}
		return nfseSubstituida;
	}

	public Emitente getEmitente() {
		return this.emitente;
	}
	
	protected Element getCodigoVerificacaoElement(Document document) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(document, "*//refNF");
	}

	
	protected String getDataEmissao(Document document) throws TransformerException {
		Element dataEmissao = (Element) XPathAPI.selectSingleNode(document, "*//dhRecbto");
		return dataEmissao == null ? null : dataEmissao.getTextContent();
	}

	protected Long getNumeroNFSe(Document document) throws TransformerException {
		Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//infNFSe/Id/nNFS-e");
		if (numeroNFSe != null) {
			// Non-numeric text throws NumberFormatException, which extrairRetorno wraps into
			// SAXException.
			return Long.valueOf(numeroNFSe.getTextContent());
		}
		return null;
	}

	protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//cancelada");
		if (nfseCancelamento != null) {
			// Returns the serialized cancelada element, whose presence marks the note as
			// cancelled.
			return FilaScanner.extractElement((Element) nfseCancelamento);
		}
		return null;
	}

	protected Date getDataHoraCancelamento(Document document) throws TransformerException, DOMException, ParseException {
		Node dataHoraCancelamento = XPathAPI.selectSingleNode(document, "*//dataCanc");
		if (dataHoraCancelamento != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(FORMATYYYYMMDD, Locale.ENGLISH);
			// Only the yyyy-MM-dd prefix is parsed, because SimpleDateFormat ignores trailing
			// text; any time part is dropped and the result is midnight of that day.
			return dateFormat.parse(dataHoraCancelamento.getTextContent().replaceAll("T", " "));

		}
		return null;
	}
}
