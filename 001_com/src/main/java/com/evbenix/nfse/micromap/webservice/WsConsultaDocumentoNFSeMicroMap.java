/*
 * Queries the MicroMap municipal service for one NFSe and turns its reply into a status map.
 * getBody loads the stored NFSe by key, takes the taker's CPF/CNPJ from the XML that was
 * originally sent, and builds the query body. extrairRetorno then reads the returned document
 * through the protected getters, which a subclass can override to read other element names. An
 * empty reply root gives a not-found result; otherwise the NFSe is marked authorized, or cancelled
 * when the reply flags it so.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeMicroMap extends WsConsultaDocumentoNFSe {
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeMicroMap.class);
	/**
	 * Pattern used by getDataHoraCancelamento; extrairRetorno repeats the same pattern inline.
	 */
	private static final String STR_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Compared case-insensitively with the text of the reply's cancelada element.
	 */
	private static final String CANCELADA = "CANCELADA";

	public WsConsultaDocumentoNFSeMicroMap(String url, Emitente emitente) {
		super(url, emitente);
	}

	public String getBody(String chave) {
		NFSe nfse = null;
		try {
			nfse = getDocumentoByChave(chave);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível buscar o documento da base para a chave: " + chave, e);
		}
		// Reached both when no row exists and when the lookup failed with a logged SQLException,
		// so either case ends in IllegalArgumentException.
		if (nfse == null) {
			throw new IllegalArgumentException("Não será possível efetuar a sincronização do documento pois não foi "
					+ "localizada uma NFSe para a chave: " + chave + ".");
		}
		Document xmlEnvio = FilaScanner.createDocument(nfse.getDadosEnvio());
		// Read from the XML originally sent, not from fields of the NFSe model.
		String cnpjTom = TypeUtils.getElementValue(xmlEnvio.getDocumentElement(), "cpfCnpjTomador");
		StringBuilder stb = new StringBuilder();
		stb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		stb.append("<consulta>");
		// For number 123 and taker 12345678000190 the body becomes
		// <consulta><numero>123</numero><cnpjTomador>12345678000190</cnpjTomador></consulta>.
		stb.append("<numero>" + nfse.getNumeroDocumento() + "</numero>");
		stb.append("<cnpjTomador>" + cnpjTom + "</cnpjTomador>");
		stb.append("</consulta>");
		return stb.toString();
	}

	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();

		Element rps = document.getDocumentElement();
		String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());

		// A root with no child nodes gives cStat 999; any child content is treated as an issued
		// NFSe with cStat 100.
		if (rps != null && rps.hasChildNodes()) {
			Element codigoVerificacao = getCodigoVerificacaoElement(document);

			result.put("dadosExtendidos", xmlDocumento.getBytes());
			result.put("cStat", "100");
			result.put("xMotivo", "NFSe emitida pela prefeitura");

			// An empty or unparsable issue date leaves both date keys set to null, and a parse
			// error is only logged.
			String dhRecbto = getDataEmissao(document);
			Date date = null;
			try {
				if (StringUtils.isNotEmpty(dhRecbto))
					date = org.apache.commons.lang3.time.FastDateFormat.getInstance("dd/MM/yyyy HH:mm:ss").parse(dhRecbto);
			} catch (ParseException e) {
				LOGGER.error("Não foi possível transformar a data de emissão recebida: " + dhRecbto + " no formato: "
						+ "dd/MM/yyyy HH:mm:ss", e);
			}
			result.put("dhRecbto", date);
			result.put("dataHoraRecebimento", date);

			if (codigoVerificacao != null)
				result.put("nProt", codigoVerificacao.getTextContent());
			result.put("xmlRetorno", xmlDocumento);
			result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
			if (codigoVerificacao != null) {
				result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
			}
			result.put("numeroNFSe", getNumeroNFSe(document));

			// Código de auxílio de cancelamento
			String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
			result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);
			if (xmlRetornoCancelamento != null) {
				result.put("statusDocumento", DocumentoStatus.CANCELADO);
			}
			// Filled whenever a date is present, even for a non-cancelled NFSe; a parse failure
			// leaves the key unset.
			try {
				result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
			} catch (ParseException e) {
				LOGGER.error("Não foi possível buscar a data de cancelamento durante a "
						+ "sincronização do RPS padrão MicroMap.", e);
			}
		} else {
			result.put("dadosExtendidos", xmlDocumento.getBytes());
			result.put("cStat", "999");
			result.put("xMotivo", "Documento não pode ser consultado. NFSe não encontrada!");

			// The not-found branch echoes the key node and digVal as read from the reply itself.
			result.put(getChaveNode(), getNodeText(document, getChaveNode()));
			result.put("nProt", null);
			result.put("digVal", getNodeText(document, "digVal"));
		}

		return result;
	}

	/**
	 * Returns the numero element as a Long, so "42" gives 42, and 0 when the element is empty or
	 * absent.
	 */
	protected Long getNumeroNFSe(Document document) {
		String numeroNfse = TypeUtils.getElementValue(document.getDocumentElement(), "numero");
		if (StringUtils.isNotEmpty(numeroNfse)) {
			return Long.parseLong(numeroNfse);
		} else
			return new Long(0);
	}

	protected Element getCodigoVerificacaoElement(Document document) {
		return TypeUtils.getElement(document.getDocumentElement(), "codigoVerifica");
	}

	protected String getDataEmissao(Document document) {
		return TypeUtils.getElementValue(document.getDocumentElement(), "dataHoraEmissao");
	}

	protected String getXmlRetornoCancelamento(Document document) {
		String ret = null;
		String cancelada = TypeUtils.getElementValue(document.getDocumentElement(), "cancelada");
		if (cancelada.equalsIgnoreCase(CANCELADA))
			ret = FilaScanner.extractDocument(document);
		return ret;
	}

	/**
	 * Parses the dataHoraEmissao value with STR_DATE_FORMAT and returns null when it is empty;
	 * unlike the inline parse in extrairRetorno, a ParseException reaches the caller.
	 */
	protected Date getDataHoraCancelamento(Document document) throws ParseException {
		Date date = null;
		String dhret = this.getDataEmissao(document);
		if (StringUtils.isNotEmpty(dhret))
		date = org.apache.commons.lang3.time.FastDateFormat.getInstance(STR_DATE_FORMAT).parse(dhret);
		return date;
	}
}
