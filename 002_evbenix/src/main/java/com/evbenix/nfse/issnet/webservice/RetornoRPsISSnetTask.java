/*
 * Provides the ISSnet hooks that RetornoRPSTask calls while processing returns. These hooks read
 * event codes and messages, find the CompNfse element for an RPS number, and read its emission
 * date and verification code. They also rewrite the stored return XML when a document is
 * reprocessed, and resolve a print URL. Every text lookup goes through getTextFromElement, which
 * yields "erro" instead of null. When no usable URL template exists, the print URL comes from a
 * separate ISSnet web-service call.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.issnet.build.BuildConsultarUrlVisualizacaoNfseISSnet;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RetornoRPsISSnetTask extends RetornoRPSTask{

	private static final Logger logger = Logger.getLogger(RetornoRPsISSnetTask.class);

	public RetornoRPsISSnetTask(final Integer tipoAmbiente, final boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Reads the Codigo child of the event, or "erro" when it is absent.
	 */
	protected String getCodigoEvento(final Element element) {
		return getTextFromElement(element, "Codigo");
	}

	/**
	 * When a Correcao child exists, the result is "Mensagem - Correcao", for example "Campo
	 * inválido - Informe o CNPJ". Otherwise, or after an XPath error, it is just the Mensagem
	 * text.
	 */
	protected String getMensagemEvento(final Element evento) {
		try {
			if (XPathAPI.selectSingleNode(evento, "Correcao") != null){
				if (getTextFromElement(evento, "Correcao") != null) {
					return getTextFromElement(evento, "Mensagem") + " - " + getTextFromElement(evento, "Correcao");
				}
			}
		}catch (DOMException e) {
			logger.error(e.getMessage(), e);
		}catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return getTextFromElement(evento, "Mensagem");
	}

	/**
	 * Returns the text of the first node matching the XPath relative to element. It returns "erro"
	 * when nothing matches or the XPath fails, so callers never get null from it.
	 */
	private String getTextFromElement(final Element element, final String xpath){
		try {
			final Node node = XPathAPI.selectSingleNode(element, xpath);
			if (node != null) {
				return node.getTextContent();
			}
		}catch (DOMException e) {
			logger.error(e.getMessage(), e);
		}catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return "erro";
	}

	protected Element getNFSeElement(final Document doc, final String numeroDocumento) throws javax.xml.transform.TransformerException {
		// The RPS number goes into the predicate without quotes, so the XPath compares it as a
		// number: "300" and "0300" both match Numero 300. A match must exist, because the result
		// is used without a null check.
		final Element el = (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero=" + numeroDocumento + "]");
		// Declares the tc prefix on the selected element so it still carries the namespace when
		// handled on its own.
		el.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
		return el;
	}
	
	protected String getDataEmissaoNFSe(final Element nfseElement) {
		return getTextFromElement(nfseElement, "*//DataEmissao");
	}

	protected String getCodigoVerificacaoNFSe(final Element nfseElement) {
		return getTextFromElement(nfseElement, "*//CodigoVerificacao");
	}

	@Override
	protected void atualizarReprocessamento(final NFSe documento, final String numeroProtocolo)
	throws ParserConfigurationException, SAXException, IOException, javax.xml.transform.TransformerException {
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// rejects DOCTYPE declarations so no external entities are resolved
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		final DocumentBuilder builder = dbf.newDocumentBuilder();
		// Nothing is changed when the document has no stored return data.
		if (documento.getDadosRetorno() != null){
			Document doc = null;
			try {
				// First parses the bytes as they are. If that fails, the bytes are decoded as
				// ISO-8859-1 and a UTF-8 XML declaration is relabelled ISO-8859-1, so the parser
				// reads each byte as one Latin-1 character.
				doc = builder.parse(new ByteArrayInputStream(documento.getDadosRetorno()));
			}catch(final Exception e) {
				LOGGER.error(e.getMessage(), e);
				String retorno = new String(documento.getDadosRetorno(), Charset.forName("ISO-8859-1"));
				retorno = retorno.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
				doc = builder.parse(new ByteArrayInputStream(retorno.getBytes(Charset.forName("ISO-8859-1"))));
			}
			// xMotivo and cStat are overwritten with the document's current motivo and status, and
			// only when they differ.
			final Element xMotivo = (Element) XPathAPI.selectSingleNode(doc, "//xMotivo");
			if (xMotivo != null){
				if (!xMotivo.getTextContent().equals(documento.getMotivo())){
					xMotivo.setTextContent(documento.getMotivo());
				}
			}
			final Element codStat = (Element) XPathAPI.selectSingleNode(doc, "//cStat");
			if (codStat != null){
				if (!codStat.getTextContent().equals(documento.getStatusSefaz())){
					codStat.setTextContent(documento.getStatusSefaz());
				}
			}
			// The edited XML is written back to the document only when a protocol number is given.
			// Without it, the xMotivo and cStat changes above are not stored.
			if (numeroProtocolo != null){
				// The protocol number is stored in the CodigoVerificacao element.
				final Element nProt = (Element) XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
				if (nProt != null){
					nProt.setTextContent(numeroProtocolo);
				}
				documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			}
		}
	}
	
	@Override
	protected void createUrlImpressao(final NFSe documento, final String urlTemplate){
		// The parent's template-based URL is used only when no URL exists yet and the template is
		// non-empty. Otherwise, even when a URL is already set, the ISSnet visualization service
		// is queried and may replace it.
		if (documento.getUrlImp() == null && StringUtils.isNotEmpty(urlTemplate)){
			super.createUrlImpressao(documento, urlTemplate);
		}else{
			final Emitente emitente = documento.getEmitente();
			// This context map is what getUrl and AbstractWsFactory.getFactory use to choose the
			// endpoint and factory.
			final Map<String,Object> contexto  = new HashMap<String,Object>();
			contexto.put("emitente", emitente);
			contexto.put("serviceName","statusServico");
			try {
				// local-name() matches the element whatever its namespace prefix; when it is
				// absent, an empty municipal tax code is sent.
				final Element elCodigoTributacaoMunicipio = (Element) XPathAPI.selectSingleNode(documento.getDocumentoExtendido(), "//*[local-name()='CodigoTributacaoMunicipio']");
				String codigoTributacaoMunicipio = "";
				if (elCodigoTributacaoMunicipio != null){
					 codigoTributacaoMunicipio = elCodigoTributacaoMunicipio.getTextContent();
				}
				final String codigoSerie = documento.getSerie();

				final String url = getUrl(contexto);
				final WsConsultaUrlVisualizacaoNfse wsConsultaUrl = AbstractWsFactory.getFactory(contexto).getWsConsultaUrlVisualizacaoNfseSerie(url, emitente);
				final BuildConsultarUrlVisualizacaoNfse buildConsultarUrlVisualizacaoNfse = new BuildConsultarUrlVisualizacaoNfseISSnet(
						emitente.getCnpj().toString(), emitente.getInscricaoEstadual(),documento.getNumeroNFSe().toString(), codigoTributacaoMunicipio, codigoSerie);
				final String body = new String(buildConsultarUrlVisualizacaoNfse.buildMessage());
				final String ret = wsConsultaUrl.consulta(body, documento.getChave());
				final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// rejects DOCTYPE declarations so no external entities are resolved
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				// The response string is turned into bytes with the platform default charset
				// before parsing.
				final Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(ret.getBytes()));
				if (doc != null){
					// urlImp is set only when the response has a UrlVisualizacao element;
					// otherwise it keeps its previous value.
					final Element eluUrlImp = (Element) XPathAPI.selectSingleNode(doc, "//*[local-name()='UrlVisualizacao']");
					if (eluUrlImp != null){
						documento.setUrlImp(eluUrlImp.getTextContent());
					}
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
}
