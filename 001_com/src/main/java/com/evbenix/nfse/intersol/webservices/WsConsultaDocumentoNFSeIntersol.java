/*
 * Builds the request that looks up one RPS by its access key, and reads the reply for the lookup
 * flow inherited from WsConsultaDocumentoNFSe. getBody writes the query XML from the stored
 * document and the emitter. obterRetDocument unwraps the reply, and the other overrides read the
 * date format, the cancellation element and its timestamp from that unwrapped document.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsConsultaDocumentoNFSeIntersol extends WsConsultaDocumentoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeIntersol.class);

	private static final String RET_DATE_FORMAT = "yyyy-MM-dd";

	private static final String RET_CANC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public WsConsultaDocumentoNFSeIntersol(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override()
	public String getBody(String chave) {
		StringBuilder sb = new StringBuilder();
		NFSe nfse = null;
		// A database failure is only logged and the body is still built with a null document;
		// getNumero and getSerie also receive the key and must cope with that null.
		try {
			nfse = getDocumentoByChave(chave);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível buscar o documento na base, a partir da chave de acesso: [" + chave + "]", e);
		}
		sb.append("<p:ConsultarNfseRpsEnvio xmlns=\"" + xmlNs + "\"");
		sb.append(" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"");
		sb.append(" xmlns:p=\"http://ws.speedgov.com.br/consultar_nfse_rps_envio_v1.xsd\"");
		sb.append(" xmlns:p1=\"http://ws.speedgov.com.br/tipos_v1.xsd\"");
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xsi:schemaLocation=\"http://ws.speedgov.com.br/consultar_nfse_rps_envio_v1.xsd consultar_nfse_rps_envio_v1.xsd\">");
		sb.append("<p:IdentificacaoRps>");
		sb.append("<p1:Numero>");
		sb.append(getNumero(nfse, chave));
		sb.append("</p1:Numero>");
		sb.append("<p1:Serie>");
		sb.append(getSerie(nfse, chave));
		sb.append("</p1:Serie>");
		// The RPS type is always sent as 1.
		sb.append("<p1:Tipo>1</p1:Tipo>");
		sb.append("</p:IdentificacaoRps>");
		sb.append("<p:Prestador>");
		sb.append("<p1:Cnpj>");
		String cnpj = CNPJFormatter.formatCNPJ(getEmitente().getCnpj());
		sb.append(cnpj);
		sb.append("</p1:Cnpj>");
		sb.append("<p1:InscricaoMunicipal>");
		sb.append(getEmitente().getInscricaoEstadual());
		sb.append("</p1:InscricaoMunicipal>");
		sb.append("</p:Prestador>");
		sb.append("</p:ConsultarNfseRpsEnvio>");
		return sb.toString();
	}

	@Override
	protected Document obterRetDocument(String retContent) {
		// The reply is parsed twice, because the outer envelope's root holds the real response as
		// text. That text is parsed again as ISO-8859-1 XML, and the inner document is returned.
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(retContent);
		String retElement = document.getDocumentElement().getTextContent();
		document = StringUtil.StringToXmlDocumentISO_8859_1(retElement);
		return document;
	}

	@Override
	protected DateFormat getDateFormat() {
		// A new SimpleDateFormat is made on each call because instances hold mutable parse state.
		// The pattern is date-only.
		return new SimpleDateFormat(RET_DATE_FORMAT);
	}

	@Override
	protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
		String ret = null;
		// When no CancelamentoNfse element is found this returns null; otherwise it returns that
		// element as extracted by FilaScanner.extractElement.
		Element elCancelamento = TypeUtils.getElement(document.getDocumentElement(), "CancelamentoNfse");
		if (elCancelamento != null) {
			ret = FilaScanner.extractElement(elCancelamento);
		}
		return ret;
	}

	@Override
	protected Date getDataHoraCancelamento(Document document) throws TransformerException, DOMException, ParseException {
		Date ret = null;
		String elDataHoraCanc = TypeUtils.getElementValue(document.getDocumentElement(), "DataHora");
		// A missing or empty DataHora yields null, meaning no cancellation time.
		if (StringUtils.isNotEmpty(elDataHoraCanc)) {
			try {
				// FastDateFormat caches a shareable instance per pattern. The pattern expects a
				// date-time with a literal T and no zone.
				ret = FastDateFormat.getInstance(RET_CANC_DATE_FORMAT).parse(elDataHoraCanc);
			} catch (ParseException e) {
				LOGGER.error("Não foi possível converter a data e hora de cancelamento durante a sincronização de RPS do padrão Intersol", e);
				ret = new Date();
			}
		}
		return ret;
	}
}
