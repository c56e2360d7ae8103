/*
 * Queries the municipal service for one invoice and turns the answer into a result map. getBody
 * rebuilds the query from the reply already stored with the document, taking its LOTE and COD
 * values. sendData sends the query, unwraps the envelope, parses the inner XML and hands it to
 * extrairRetorno. That method yields cStat "100" with number, date and protocol when both a NOTA
 * and an RPS are present, and "999" with an error text otherwise.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeAssessorPublico extends WsConsultaDocumentoNFSe {

	
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeAssessorPublico.class);
	private final Emitente emitente;

	/**
	 * The emitter is kept so getBody can look up the stored document and the inscrição municipal.
	 */
	public WsConsultaDocumentoNFSeAssessorPublico(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	// Parser que não resolve entidades nem DTDs externos do XML recebido
	private static DocumentBuilderFactory criarDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * The document for this key and emitter must already hold reply data. The first LOTE and the
	 * first COD in that data become the lot and sequence of the query.
	 */
	public String getBody(String chave) {
		StringBuilder sb = new StringBuilder();
		try {
			IDocumento doc = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			ByteArrayInputStream bais = new ByteArrayInputStream(doc.getDadosRetorno());
			Document dadosRetorno = criarDocumentBuilderFactory().newDocumentBuilder().parse(bais);
			Node noLote = dadosRetorno.getElementsByTagName("LOTE").item(0);
			Node noSequencia = dadosRetorno.getElementsByTagName("COD").item(0);
			
			sb.append("<NFSE>");
			sb.append("<IDENTIFICACAO>");
			sb.append("<INSCRICAO>").append(getInscricaoMunicipal(emitente)).append("</INSCRICAO>");
			sb.append("<LOTE>").append(noLote.getTextContent()).append("</LOTE>");
			sb.append("<SEQUENCIA>").append(noSequencia.getTextContent()).append("</SEQUENCIA>");
			sb.append("</IDENTIFICACAO>");
			sb.append("</NFSE>");
		} catch (SQLException e) {
			logger.warn(e);
			throw new IllegalStateException(e);
		} catch (SAXException e) {
			logger.warn(e);
			throw new IllegalStateException(e);
		} catch (IOException e) {
			logger.warn(e);
			throw new IllegalStateException(e);
		} catch (ParserConfigurationException e) {
			logger.warn(e);
			throw new IllegalStateException(e);
		}
		
		logger.debug(sb.toString());
		
		return sb.toString();
	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException,
			SAXException, IOException {

		logger.info("Iniciando solicitação de webservice NfseWSService ");

		// The built body goes through String.format with the environment as its only argument, but
		// the body from getBody has no specifier that uses it.
		final String body = String.format(getBody(chave), parametro.getTipoAmbiente());

		// No header is sent, and the key is the call's reference.
		String ret = super.call(parametro.getEmitente(), null, body, "4", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		// The envelope's root text is the inner XML, which is parsed again below; if that parse
		// gives null, the method returns a null map.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService NfseWSService: " + ret);

		final Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}

	/**
	 * Any exception, including the runtime ones from date parsing, is wrapped in SAXException.
	 */
	public Map<String, Object> extrairRetorno(final Document document) throws SAXException {

		final Map<String, Object> result = new HashMap<String, Object>();
		try {
			
			// NOTA is looked up only as a direct child of the root. If it is absent, compNFSe is
			// null and the failure branch is taken.
			Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "NOTA");
			String xml = FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());

			// The whole reply is serialised, its UTF-8 label is rewritten to ISO-8859-1, and it is
			// reparsed from ISO-8859-1 bytes, so xmlRetorno holds a copy whose declaration matches
			// its encoding.
			String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
			xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			Document docRetorno = criarDocumentBuilderFactory().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xmlDocumento.getBytes(Charset.forName("ISO-8859-1"))));

			result.put("xmlRetorno", docRetorno);

			xml = StringUtil.convert(xml);
			xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

			String nProtText = getNodeText(document, "RPS");

			// Success needs both a NOTA under the root and an RPS element anywhere in the reply.
			if (!(compNFSe == null || nProtText == null)) {

				result.put("dadosExtendidos", xml.getBytes());

				result.put("cStat", "100");
				result.put("xMotivo", "NFSe emitida pela prefeitura");
				result.put("numeroNFSe", getNodeText(document, getChaveNode()));

				Date dataEmissao = null;
				try {
					// DATA is read as dd/MM/yyyy and set to midnight, as in the lot return.
					final Node noDataEmissao = document.getElementsByTagName("DATA").item(0);

					String dataEmissaoTxt = noDataEmissao.getTextContent();
					dataEmissaoTxt += "T" + "00:00:00";
					dataEmissao = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ss").parse(dataEmissaoTxt);
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				result.put("dhRecbto", dataEmissao);
				nProtText = getNodeText(document, "RPS");
				result.put("nProt", nProtText);
				
			} else {

				result.put("dadosExtendidos", xml.getBytes());

				result.put("cStat", "999");
				String motivo = "Documento não pode ser consultado. ";
				StringBuilder mensagem = new StringBuilder();
				// Each CHAVE is paired with the ERRO at the same index, joined by " - ", with "
				// [quebra] " between pairs. Two inconsistencies K1/M1 and K2/M2 give "Documento
				// não pode ser consultado. K1 - M1 [quebra] K2 - M2". With no pairs, "NFSe não
				// encontrada!" is appended instead.
				Element inconsistencias = (Element) document.getElementsByTagName("INCONSISTENCIA").item(0);
				if (inconsistencias != null) {
					NodeList chaves = inconsistencias.getElementsByTagName("CHAVE");
					NodeList descricao = inconsistencias.getElementsByTagName("ERRO");
					for (int i = 0; i < chaves.getLength(); i++) {
						mensagem.append((chaves.item(i) == null ? "" : chaves.item(i).getTextContent()) + " - " + (descricao.item(i) == null ? "" : descricao.item(i).getTextContent()) + (i == chaves.getLength()-1 ? "" : " [quebra] "));
					}
				}
				
				motivo = mensagem.length() > 0 ? motivo + mensagem : motivo + "NFSe não encontrada!";
				result.put("xMotivo", motivo);
				// The key element's name is used as the map key, and its text as the value.
				result.put(getChaveNode(), getNodeText(document, getChaveNode()));
				
				Date date = null;
				try {
					final Node noDataEmissao = document.getElementsByTagName("DATA").item(0);
					final Node noHoraEmissao = document.getElementsByTagName("HORA").item(0);
					
					// A timestamp is built only when both DATA and HORA exist. The date is
					// reordered from day/month/year to year-month-day and joined to the second
					// whitespace-separated token of HORA. Then every T is replaced by a space
					// before parsing with DATE_FORMAT.
					if(noDataEmissao != null && noHoraEmissao != null){

						String dataEmissaoTxt = noDataEmissao.getTextContent();
						String horaEmissaoTxt = noHoraEmissao.getTextContent().split("\\s")[1];
						String[] partes = dataEmissaoTxt.split("/");
						dataEmissaoTxt = partes[2] + "-" + partes[1] + "-" + partes[0];
						dataEmissaoTxt += "T" + horaEmissaoTxt;
						
						date = dataEmissaoTxt == null ? null : DATE_FORMAT.parse(dataEmissaoTxt.replaceAll("T", " "));
					}

				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				
				result.put("dhRecbto", date);
				nProtText = getNodeText(document, "RPS");
				result.put("nProt", nProtText);				
			}

		} catch (Exception e) {
			throw new SAXException(e);
		}

		return result;
	}

	/**
	 * Names the element that holds the invoice number; it is read for numeroNFSe and also used as
	 * a result key in the failure branch.
	 */
	protected String getChaveNode(){
		return "COD";
	}
}
