/*
 * Queries Generativa for the notes of one document and turns the reply into a result map. getBody
 * finds the lot that holds the document and sends its receipt number as the protocol. sendData
 * calls the service, parses the reply and hands the DOM to extrairRetorno. That method treats a
 * Reg20 element with children as an issued note and fills in status, dates, verification code,
 * number and cancellation data. Otherwise it returns code "999" with a reason built from the first
 * Mensagem.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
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

public class WsConsultaDocumentoNFSeGenerativa extends WsConsultaDocumentoNFSe {
	private static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsGenerativa.class);

	public WsConsultaDocumentoNFSeGenerativa(String url, Emitente emitente) {
		super(url, emitente);
	}
	
	public String getOperationName() {
		return "CONSULTANOTASPROTOCOLO";
	}
	
	/**
	 * Looks up the lot by document key through the DAO factory and sends the lot's receipt number
	 * as the protocol. The $-prefixed tags stay literal text in the body.
	 */
	public String getBody(String chave){
		Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(chave);
		StringBuilder sb = new StringBuilder();
		sb.append("<Sdt_consultanotasprotocoloin>");
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("<Login>");
		sb.append("<CodigoUsuario>$CodigoUsuario</CodigoUsuario>");
		sb.append("<CodigoContribuinte>$CodigoContribuinte</CodigoContribuinte>");
		sb.append("</Login>");
		sb.append("</Sdt_consultanotasprotocoloin>");		
		return sb.toString();
	}	
	
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice " + getServiceName());
		// Consulta documento no webservice do Emitente.
		String ret = call(parametro.getEmitente(), null, getBody(chave), getOperationName(), getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		LOGGER.info("Retorno do webService " + getServiceName() + ": " + ret);

		ByteArrayInputStream bais = null;
		Document document = null;
		Map<String, Object> result = null;
		try {
			// The reply is first decoded with the platform default charset; on a parse error it is
			// read again from its UTF-8 bytes. A second parse error propagates to the caller.
			bais = new ByteArrayInputStream(ret.getBytes());
			document = XMLUtils.parse(bais);
		} catch (SAXParseException e) {
			bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
			document = XMLUtils.parse(bais);
		}
		// result stays null when parsing yields no document.
		if (document != null){
			result = extrairRetorno(document);			
		}

		return result;
	}
	
	/**
	 * Any exception inside is wrapped in a SAXException. That includes a date ParseException
	 * already rethrown as RuntimeException and a NumberFormatException from the note number.
	 */
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();
		String xml = FilaScanner.extractDocument(document);
		try {
			Element compNFSe = getCompNfseElement(document);
			// xmlRetorno first holds the parsed Document. The success branch later replaces it
			// with the XML text, while the not-found branch keeps the Document.
			result.put("xmlRetorno", document);
			if (compNFSe != null) {
				Element codigoVerificacao = getCodigoVerificacaoElement(document);
				result.put("dadosExtendidos", xml.getBytes());
				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String dhRecbto = getDataEmissao(document);
				Date date = null;
				try {
					// getDataEmissao yields YYYY-MM-DDThh:mm:ss, and replacing the T with a space
					// gives the text that getDateFormat parses. A missing date stays null.
					date = dhRecbto == null ? null : getDateFormat().parse(dhRecbto.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				result.put("dhRecbto", date);

				if (codigoVerificacao != null) {
					result.put("nProt", codigoVerificacao.getTextContent());
				}

				result.put("digVal", getNodeText(document, "digVal"));
				result.put("xmlRetorno", xml);
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
				if (codigoVerificacao != null) {
					result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
				}
				result.put("dataHoraRecebimento", date);
				result.put("numeroNFSe", getNumeroNFSe(document));
				String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
				result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);
				// A non-null cancellation XML overrides the AUTORIZADA status set just above.
				if (xmlRetornoCancelamento != null) {
					result.put("statusDocumento", DocumentoStatus.CANCELADO);
				}
				result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
			} else {
				result.put("dadosExtendidos", xml.getBytes());
				result.put("cStat", "999");
				String motivo = "Documento não pode ser consultado. ";
				// Takes the first Mensagem anywhere inside the root element, or uses a not-found
				// text when there is none.
				Node mensagem = XPathAPI.selectSingleNode(document, "*//Mensagem");
				if (mensagem != null){
					motivo += mensagem.getTextContent();
				} else {
					motivo += "NFSe não encontrada!"; 
				}
				result.put("xMotivo", motivo);
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));

				String dhRecbto = getNodeText(document, "DataEmissao");
				Date date = null;
				try {
					date = dhRecbto == null ? null : getDateFormat().parse(dhRecbto.replaceAll("T", " "));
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
	 * A Reg20 with no child nodes counts as no note, so an empty Reg20 leads to the not-found
	 * branch.
	 */
	protected Element getCompNfseElement(Document document) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(document, "//Reg20");
		if ((node!=null) && (node.hasChildNodes())){
			return (Element) node;
		}
		return null;
	}
	
	protected Element getCodigoVerificacaoElement(Document document) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(document, "//CodVernf");
	}

	protected String getDataEmissao(Document document) throws TransformerException {
		try {
			Node node = XPathAPI.selectSingleNode(document, "//DtHrGerNf");
			if (node==null){
				return null;
			}
			String dataHoraEmissao = node.getTextContent();
			// Uses the same positional reorder as the task class, so DD/MM/YYYY hh:mm:ss becomes
			// YYYY-MM-DDThh:mm:ss. Text that is too short throws, is logged and gives null.
			return dataHoraEmissao.substring(6, 10) + "-" + dataHoraEmissao.substring(3,5) + "-" + dataHoraEmissao.substring(0,2) + "T" + dataHoraEmissao.substring(11);
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar a data de emissão da nota padrão Generativa", e);
		}
		return null;
	}
	
	protected Long getNumeroNFSe(Document document) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(document, "//NumNf");
		if (node != null){
			// Long.valueOf throws NumberFormatException for non-numeric text, including text with
			// surrounding spaces.
			return Long.valueOf(node.getTextContent());
		}
		return null;
	}
}
