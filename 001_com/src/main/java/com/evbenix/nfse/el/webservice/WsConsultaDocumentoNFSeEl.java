/*
 * Queries a single NFSe by RPS number and provider CNPJ and converts the reply into a result map.
 * sendData formats the body, calls ConsultarNfseRpsEnvio, parses the converted reply and hands it
 * to extrairRetorno. When the root has an nfeRpsNotaFiscal child, the map reports the note as
 * authorized with code 100, protocol, number, processing date and cancellation data. It switches
 * to CANCELADO when situacao is C. Otherwise the map carries code 999 with the provider's first
 * message.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeEl extends WsConsultaDocumentoNFSe {

	private final static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeEl.class);
	private final static String STR_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; 
			
	/**
	 * Kept so getBody can format the issuer's CNPJ.
	 */
	private final Emitente emitente;
	
	public WsConsultaDocumentoNFSeEl(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	public String getBody(String chave) {
		String numero = getNumero(chave);
		StringBuilder sb = new StringBuilder();
		sb.append("<identificacaoRps>").append(numero).append("</identificacaoRps>");
		sb.append("<identificacaoPrestador>").
				append(CNPJFormatter.formatCNPJ(this.emitente.getCnpj().longValue())).append("</identificacaoPrestador>");
		LOGGER.debug(sb.toString());
		return sb.toString();
	}
	
	@SuppressWarnings("deprecation")
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Element compNFSe = getCompNfseElement(document);

			// The reply is re-serialized with its UTF-8 label changed and reparsed from ISO-8859-1
			// bytes, so the declared and actual encodings agree.
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			
			xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");			
			Document docRetorno = XMLUtils.parse(new ByteArrayInputStream(xmlDocumento.getBytes(Charset.forName("ISO-8859-1"))));
			// Holds the reparsed Document, but the authorized branch later replaces it with the
			// note's XML string.
			result.put("xmlRetorno", docRetorno);
			
			String xml = null;
			// The extended data is the note element alone when present, otherwise the whole reply.
			if (compNFSe != null) {
				xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());
			} else {
				xml = xmlDocumento;
			}

			xml = StringUtil.convert(xml);
			
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

			if (compNFSe != null) {
				Element codigoVerificacao = getCodigoVerificacaoElement(document);
				result.put("dadosExtendidos", xml.getBytes(Charset.forName("ISO-8859-1")));
				
				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				
				String dhRecbto = getDataEmissao(document);
				
				if (StringUtils.isNotEmpty(dhRecbto)){
					Date date = null;
					try {
						// The T separator becomes a space to fit yyyy-MM-dd HH:mm:ss. On a parse
						// failure the error is logged and null is stored under both date keys.
						date = FastDateFormat.getInstance(STR_DATE_FORMAT)
								.parse(dhRecbto.replaceAll("T", " "));
					} catch (ParseException e) {
						LOGGER.error(new StringBuilder().
								append("Não foi possível converter a data ").
								append(dhRecbto).append(" para o formato ").append(STR_DATE_FORMAT).toString(), e);
					}
					result.put("dhRecbto", date);
					result.put("dataHoraRecebimento", date);
				}
				if (codigoVerificacao != null) {
					result.put("nProt", codigoVerificacao.getTextContent());
				}
				result.put("digVal", getNodeText(document, "digVal"));
				result.put("xmlRetorno", xml);	
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
				if (codigoVerificacao != null) {
					result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
				}
				result.put("numeroNFSe", getNumeroNFSe(document));
				String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
				result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);
				
				// A situacao of C overrides the AUTORIZADA status set above.
				if(xmlRetornoCancelamento != null) {
					result.put("statusDocumento", DocumentoStatus.CANCELADO);
				}
				
				result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
			} else {
				result.put("dadosExtendidos", xml.getBytes(Charset.forName("ISO-8859-1")));
				
				result.put("cStat", "999");
				String motivo = "Documento não pode ser consultado. ";
				// Takes the first mensagens anywhere below the root and appends its text to the
				// reason.
				Node mensagem = XPathAPI.selectSingleNode(document, "*//mensagens");
				if (mensagem != null) {
					motivo = motivo + mensagem.getTextContent();
				} else {
					motivo = motivo + "NFSe não encontrada!";
				}
				
				result.put("xMotivo", motivo);				
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String dhRecbto = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					// Here a bad date is not logged but rethrown, and the outer catch turns it
					// into a SAXException.
					date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException (e);
				}
				result.put("dhRecbto", date);				
				result.put("nProt", null);				
			}

			return result;
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave)
			throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), null, body,
				"ConsultarNfseRpsEnvio", Produto.NFSe.getModuleName(),
				false, MessageType.CONSULTA_PROTOCOLO, chave);
		LOGGER
				.info("Retorno do webService NfseWSService: " + ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(StringUtil.convert(ret).getBytes());
		Document document = XMLUtils.parse(bais);
		// A reply that parses to no document gives null rather than a map.
		if (document != null) {
			return extrairRetorno(document);
		}
		
		return null;
	}

	protected Element getCompNfseElement(Document document) throws TransformerException {
		// Only a direct child of the root element named nfeRpsNotaFiscal counts as a found note.
		return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "nfeRpsNotaFiscal");
	}	

	protected Element getCodigoVerificacaoElement(Document document) throws TransformerException{
		return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//idNota");
	}
	
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException{
		Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//situacao");
		if  (nfseCancelamento != null && nfseCancelamento.getTextContent().equals("C")){
			// Only the situacao element itself is serialized as the cancellation XML, not the
			// whole note.
			return FilaScanner.extractElement((Element) nfseCancelamento);
		} 
		return null;
	}
	
	protected Long getNumeroNFSe(Document document) throws TransformerException{
		// Takes the first numero at any depth below the root. Non-numeric text throws
		// NumberFormatException.
		Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//numero");
		if (numeroNFSe != null) {
			return Long.valueOf(numeroNFSe.getTextContent());
		}
		return null;
	}
	
	protected String getDataEmissao(Document document) throws TransformerException{
		return TypeUtils.getElementValue(document.getDocumentElement(), "dataProcessamento");
	}
	

}
