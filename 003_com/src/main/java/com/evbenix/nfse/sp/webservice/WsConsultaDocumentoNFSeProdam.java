/*
 * Queries the municipal service for one NFS-e identified by an RPS key and turns the reply into a
 * status map. sendData drives the flow: getBody builds the PedidoConsultaNFe request from the
 * key's series and number, the request is parsed and its root signed, and the signed text is sent
 * through the inherited call under operation ConsultaNFe. The reply is then parsed and handed to
 * extrairRetorno. The request namespace and the SOAP action base start from built-in defaults, may
 * be replaced per municipality in the constructor, and stay fixed after that.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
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
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeProdam extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeProdam.class);
	/**
	 * Issuer given at construction; it supplies the CNPJ and registration number written into the
	 * request and is the one the signature provider returns.
	 */
	private final Emitente emitente;
	/**
	 * Namespace bound to the p1 prefix of the request root; replaced when the municipality's
	 * NAMESPACE property is set.
	 */
	private String namespace = "http://www.prefeitura.sp.gov.br/nfe";
	/**
	 * Base that getSoapAction extends; replaced when the municipality's NAMESPACE_SOAP_ACTION
	 * property is set.
	 */
	private String namespaceSoapAction = "http://www.prefeitura.sp.gov.br/nfe/ws";

	public WsConsultaDocumentoNFSeProdam(final String url, final Emitente emitente) {
		super(url,emitente);
		this.emitente = emitente;
		// Properties are looked up by the issuer's municipality code as text; a null or empty
		// value leaves the default in place.
		String namespaceConfig = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		if (namespaceConfig != null && !namespaceConfig.isEmpty()) {
			this.namespace = namespaceConfig;
		}
		namespaceConfig = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");
		if (namespaceConfig != null && !namespaceConfig.isEmpty()) {
			this.namespaceSoapAction = namespaceConfig;
		}
	}

	@Override
	public String getBody(final String chave) {
		// Series and number come from the inherited helpers that split the key; they are appended
		// as they are, so they must already be valid XML text.
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append("<?xml version='1.0' encoding='UTF-8'?>");
		xmlBuilder.append("<p1:PedidoConsultaNFe xmlns:p1=\"").append(this.namespace).append("\" ").append(
				"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		xmlBuilder.append("<Cabecalho Versao=\"1\">");
		xmlBuilder.append("<CPFCNPJRemetente>");
		// The CNPJ is written as the issuer returns it, without the 14-digit zero padding the lot
		// query applies.
		xmlBuilder.append("<CNPJ>").append(this.emitente.getCnpj()).append("</CNPJ>");
		xmlBuilder.append("</CPFCNPJRemetente>");
		xmlBuilder.append("</Cabecalho>");
		xmlBuilder.append("<Detalhe>");
		xmlBuilder.append("<ChaveRPS>");
		// The issuer's registration number fills InscricaoPrestador, and with series and number it
		// forms the RPS key the service looks up.
		xmlBuilder.append("<InscricaoPrestador>").append(this.emitente.getInscricaoEstadual()).append("</InscricaoPrestador>");
		xmlBuilder.append("<SerieRPS>").append(serie).append("</SerieRPS>");
		xmlBuilder.append("<NumeroRPS>").append(numero).append("</NumeroRPS>");
		xmlBuilder.append("</ChaveRPS>");
		xmlBuilder.append("</Detalhe>");
		xmlBuilder.append("</p1:PedidoConsultaNFe>");

		logger.debug(xmlBuilder.toString());
		return xmlBuilder.toString();
	}

	@Override
	public Map<String, Object> sendData(final ParametroEmitente emitente, final String chave) throws ServiceException,
			SAXException, IOException {
		try {
			logger.info("Iniciando solicitação de webservice NfseWSService ");
			String body = getBody(chave);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Parsed namespace-aware so the p1-prefixed root keeps its namespace in the DOM handed
			// to the signer.
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
			// The provider returns the issuer field from the constructor, not the one inside the
			// ParametroEmitente argument, which only picks the issuer passed to call.
			IEmitenteProvider provider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return WsConsultaDocumentoNFSeProdam.this.emitente;
				}
			};

			String xmlAssinado = new String(DocumentSignature.assinarNohRaiz(provider, document));

			// Sends the signed XML under operation ConsultaNFe with the NFSe module name.
			String called = call(emitente.getEmitente(), null, xmlAssinado, "ConsultaNFe", Produto.NFSe
					.getModuleName(), false);

			logger.info("Retorno do webService NfseWSService: " + called);

			ByteArrayInputStream is = new ByteArrayInputStream(called.getBytes());
			Document doc;
			try {
				// The response comes from a remote service: no DOCTYPE, so no external entities
				DocumentBuilderFactory responseFactory = DocumentBuilderFactory.newInstance();
				responseFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				doc = responseFactory.newDocumentBuilder().parse(is);
			} catch (ParserConfigurationException e) {
				throw new SAXException(e);
			}
			if (doc == null)
				return null;

			return extrairRetorno(doc);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	@Override
	public Map<String, Object> extrairRetorno(final Document document) throws SAXException {
		Map<String, Object> retorno = new HashMap<String, Object>();
		try {
			// NFe is searched as a direct child of the reply root; when absent the element is null
			// and the reply is reported through the failure branch below.
			Element element = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "NFe");
			String extractNF = FilaScanner.extractElement(element, Charset.defaultCharset().name());
			// Every spelling of UTF-8 in any letter case is rewritten as ISO-8859-1 before the
			// whole reply is parsed again and stored under xmlRetorno.
			String completo = FilaScanner.extractDocument(document, Charset.defaultCharset().name()).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			Document docCompleto = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
					new ByteArrayInputStream(completo.getBytes()));
			retorno.put("xmlRetorno", docCompleto);
			// The extracted NFe text gets the same rewrite and is stored as bytes under
			// dadosExtendidos in both branches.
			extractNF = StringUtil.convert(extractNF).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			String sucesso = getNodeText(document, "Sucesso");
			// Success needs the NFe node and a Sucesso text that Boolean.valueOf reads as true,
			// meaning "true" in any letter case; a missing Sucesso or a value such as "1" leads to
			// cStat 999.
			if (element == null || sucesso == null || (!Boolean.valueOf(sucesso))) {
				retorno.put("dadosExtendidos", extractNF.getBytes());
				retorno.put("cStat", "999");
				String xMotivo = "Documento não pode ser consultado. ";
				// The first Mensagem element below the root supplies the reason; without one the
				// reason ends with a not-found notice.
				Node selectSingleNode = XPathAPI.selectSingleNode(document, "*//Mensagem");
				if (selectSingleNode != null) {
					xMotivo = xMotivo + selectSingleNode.getTextContent();
				} else {
					xMotivo = xMotivo + "NFSe não encontrada!";
				}
				retorno.put("xMotivo", xMotivo);
				retorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String data = getNodeText(document, "DataEmissao");
				Date dhRecbto;
				try {
					// The T between date and time becomes a space before parsing with the
					// inherited DATE_FORMAT; an unparseable date is raised as a RuntimeException,
					// which the outer catch wraps in a SAXException.
					dhRecbto = (data == null) ? null : DATE_FORMAT.parse(data.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", dhRecbto);
				// nProt carries the verification code text and digVal the digVal node text, both
				// as getNodeText returns them.
				retorno.put("nProt", getNodeText(document, "CodigoVerificacao"));
				retorno.put("digVal", getNodeText(document, "digVal"));
			} else {
				retorno.put("dadosExtendidos", extractNF.getBytes());
				// The success branch fills the same keys as the failure branch, with cStat 100 and
				// the emission date read from DataEmissaoNFe instead of DataEmissao.
				retorno.put("cStat", "100");
				retorno.put("xMotivo", "NFSe emitida pela prefeitura");
				retorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
				String data = getNodeText(document, "DataEmissaoNFe");
				Date dhRecbto;
				try {
					dhRecbto = (data == null) ? null : DATE_FORMAT.parse(data.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				retorno.put("dhRecbto", dhRecbto);
				retorno.put("nProt", getNodeText(document, "CodigoVerificacao"));
				retorno.put("digVal", getNodeText(document, "digVal"));
			}
			return retorno;
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	@Override
	protected String getSoapAction() {
		// With the default base the action ends in /ws/consultaNFe; a configured base gets the
		// suffix appended directly.
		return namespaceSoapAction + "/consultaNFe";
	}

	@Override
	public String getOperationName() {
		// Matches the operation name that sendData passes to call.
		return "ConsultaNFe";
	}

}
