/*
 * Queries the GINFES service for the note issued from one RPS and turns the reply into the status
 * map that the shared document-query code expects. sendData builds the request with getBody from
 * the access key, falling back to the issuer's own CNPJ and municipal registration when the key
 * lacks them. It then signs the root with the issuer in the emitente field, calls the service with
 * a fixed version-3 header, parses the reply under a lock on the inherited builder, and passes it
 * to extrairRetorno. A reply holding CompNfse maps to cStat 100; any other reply maps to cStat
 * 999.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeGinfes extends WSConsultaDocumento {

	/**
	 * Issuer used for signing in sendData and, through getEmitente, as the fallback source of the
	 * prestador CNPJ, municipality and registration in getBody.
	 */
	private final Emitente emitente;
	
	private static Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeGinfes.class);
	
	public WsConsultaDocumentoNFSeGinfes(String urlWebService, Emitente emitente) {
		// Fixes document type ALL, product NFSe, the default service name and the
		// ConsultarNfsePorRpsV3 operation; the module name is taken from whichever product is
		// active when the object is built.
		super(urlWebService, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "ServiceGinfesImplService", "ConsultarNfsePorRpsV3", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
	}
	
	public WsConsultaDocumentoNFSeGinfes(String urlWebService, Emitente emitente, String serviceName, String operationName) {
		// A null serviceName falls back to the same default as the other constructor; the
		// operation passed to super is the literal ConsultarNfsePorRpsV3.
		super(urlWebService, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, serviceName != null ? serviceName : "ServiceGinfesImplService", "ConsultarNfsePorRpsV3", Produto.getActiveProduct().getModuleName());
		this.emitente = emitente;
	}

	/**
	 * Builds the unsigned ConsultarNfseRpsEnvio XML for one RPS. Each field comes from the named
	 * key field when getCampoChave returns non-null, and otherwise from the issuer or from
	 * positions in the key.
	 */
	protected String getBody(String chave) {
		// Positional fallback for keys longer than 25 characters: indexes 21 to 25 are the series
		// and index 26 onward is the number, so a 30-character key gives a 5-character series and
		// a 4-character number.
		String serieRps = "";
		if (this.getCampoChave(chave, "serieRps") != null)
			serieRps = this.getCampoChave(chave, "serieRps");
		else if (chave.length() > 25)
			serieRps = chave.substring(21, 26);
		// Strips leading zeros but keeps at least one character, so 00012 becomes 12 and 00000
		// becomes 0; an empty value stays empty.
		while (serieRps.length() > 1 && serieRps.charAt(0) == '0')
			serieRps = serieRps.substring(1);
		String numeroRps = "";
		if (this.getCampoChave(chave, "numeroRps") != null)
			numeroRps = this.getCampoChave(chave, "numeroRps");
		else if (chave.length() > 25)
			numeroRps = chave.substring(26);
		while (numeroRps.length() > 1 && numeroRps.charAt(0) == '0')
			numeroRps = numeroRps.substring(1);
		StringBuilder sConsultaLote = new StringBuilder();
		sConsultaLote.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sConsultaLote.append("<ConsultarNfseRpsEnvio xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tipos=\"http://www.ginfes.com.br/tipos_v03.xsd\" xmlns=\"http://www.ginfes.com.br/servico_consultar_nfse_rps_envio_v03.xsd\" xmlns:dsig=\"http://www.w3.org/2000/09/xmldsig#\">");
		sConsultaLote.append("<IdentificacaoRps>");
		sConsultaLote.append("<tipos:Numero>" + numeroRps + "</tipos:Numero>");
		sConsultaLote.append("<tipos:Serie>" + serieRps + "</tipos:Serie>");
		sConsultaLote.append("<tipos:Tipo>1</tipos:Tipo>");
		sConsultaLote.append("</IdentificacaoRps>");
		sConsultaLote.append("<Prestador>");
		sConsultaLote.append("<tipos:Cnpj>");
		String cnpjPrestador = this.getCampoChave(chave, "cnpjPrestador") != null ? this.getCampoChave(chave, "cnpjPrestador") : Long.toString(this.getEmitente().getCnpj());
		StringBuilder cnpjPrestadorFormatado = new StringBuilder();
		// Left-pads the CNPJ to 14 digits, so a 13-digit value gains one leading 0; a value longer
		// than 14 characters makes the substring end negative and throws
		// StringIndexOutOfBoundsException.
		cnpjPrestadorFormatado.append("00000000000000".substring(0, 14 - cnpjPrestador.length()));
		cnpjPrestadorFormatado.append(cnpjPrestador);
		sConsultaLote.append(cnpjPrestadorFormatado);
		sConsultaLote.append("</tipos:Cnpj>");
		sConsultaLote.append("<tipos:InscricaoMunicipal>");
		// Integer.parseInt throws NumberFormatException if codMunPrestador is present but not
		// numeric.
		Integer codigoMunicipio = this.getCampoChave(chave, "codMunPrestador") != null ? Integer.parseInt(this.getCampoChave(chave, "codMunPrestador")) : this.getEmitente().getCodigoMunicipio();
		String inscricaoMunicipal = this.getCampoChave(chave, "imPrestador") != null ? this.getCampoChave(chave, "imPrestador") : this.getEmitente().getInscricaoEstadual();
		sConsultaLote.append(Util.retornarInscricaoMunicipalFormatada(codigoMunicipio, inscricaoMunicipal));
		sConsultaLote.append("</tipos:InscricaoMunicipal>");
		sConsultaLote.append("</Prestador>");
		sConsultaLote.append("</ConsultarNfseRpsEnvio>");
		return sConsultaLote.toString();
	}

	@Override
	protected String getChaveNode() {
		// Used both as the map key for the access key and as the node name read from the reply by
		// getNodeText.
		return "chNFe";
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametroEmitente, String chaveAcesso) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice " + this.getServiceName());
		String versao = XMLParser.getDocumentVersion(this.getDocumentType().getConsultaDocumento(), parametroEmitente);
		String CABECALHO = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
		// getBody's output contains no % specifiers, so versao and the environment type are not
		// inserted and the XML passes through String.format unchanged.
		String envioXML = String.format(this.getBody(chaveAcesso), versao, parametroEmitente.getTipoAmbiente());
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		IEmitenteProvider emitenteProvider = new IEmitenteProvider() {
			public Emitente getEmitente() {
				return WsConsultaDocumentoNFSeGinfes.this.emitente;
			}
		};
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(envioXML.getBytes()));
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage());
		}
		DocumentSignature.assinarRaiz(emitenteProvider, doc, saida);
		String resultadoConsulta = new String(saida.toByteArray());
		String retornoWebService = this.call(parametroEmitente.getEmitente(), CABECALHO, resultadoConsulta, this.getOperationName(), getModulo().getModuleName(), false);
		logger.info("Retorno do webService " + this.getServiceName() + ": " + retornoWebService);
		ByteArrayInputStream inputRetornoWebService = new ByteArrayInputStream(retornoWebService.getBytes());
		Document docXmlRetorno = null;
		// The builder comes from the superclass and may be shared, and a DocumentBuilder is not
		// thread-safe, so parsing is serialized on it.
		synchronized (this.getBUILDER()) {
			docXmlRetorno = this.getBUILDER().parse(inputRetornoWebService);
		}
		if (docXmlRetorno != null) {
			return this.extrairRetorno(docXmlRetorno);
		} else
			return null;
	}

	@Override
	protected Map<String, Object> extrairRetorno(Document docXml) throws SAXException {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			Element compNfse = (Element) XPathAPI.selectSingleNode(docXml.getDocumentElement(), "CompNfse");
			String xmlData = null;
			if (compNfse != null) {
				// The namespace declarations are copied onto CompNfse so the element still
				// resolves its prefixes when it is serialized on its own.
				compNfse.setAttribute("xmlns:ns3", "http://www.ginfes.com.br/servico_consultar_lote_rps_resposta_v03.xsd");
				compNfse.setAttribute("xmlns:ns4", "http://www.ginfes.com.br/tipos_v03.xsd");
				compNfse.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");
				xmlData = FilaScanner.extractElement(compNfse);
			} else
				xmlData = FilaScanner.extractDocument(docXml);
			FilaScanner.extractDocument(docXml);
			if (compNfse == null) {
				xmlData = FilaScanner.extractDocument(docXml);
			}
			// The encoding declaration is rewritten to ISO-8859-1 without regard to case, and the
			// text is encoded in that charset below, so the declaration matches the bytes the
			// parser reads.
			String xmlRetorno = xmlData.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			// O retorno vem do webservice: entidades externas não são resolvidas
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			map.put("xmlRetorno", factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlRetorno.getBytes("ISO-8859-1"))));
			String xmlDataExt = StringUtil.convert(xmlData);
			xmlDataExt = xmlDataExt.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			if (compNfse != null) {
				map.put("dadosExtendidos", xmlDataExt.getBytes("ISO-8859-1"));
				map.put("cStat", "100");
				map.put("xMotivo", "NFSe emitida pela prefeitura");
				map.put(this.getChaveNode(), this.getNodeText(docXml, this.getChaveNode()));
				String dtRecebimento = this.getNodeText(docXml, "ns4:DataEmissao");
				Date dRecebimento = null;
				try {
					// The T separator is replaced with a space before DATE_FORMAT parses the
					// value. A missing DataEmissao gives null, while an unparseable one throws and
					// is wrapped into SAXException by the outer catch.
					dRecebimento = dtRecebimento == null ? null : WsConsultaDocumentoNFSeGinfes.DATE_FORMAT.parse(dtRecebimento.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				map.put("dhRecbto", dRecebimento);
				map.put("nProt", this.getNodeText(docXml, "ns4:CodigoVerificacao"));
				map.put("digVal", this.getNodeText(docXml, "digVal"));
			} else {
				map.put("dadosExtendidos", xmlDataExt.getBytes("ISO-8859-1"));
				map.put("cStat", "999");
				String erros = "Documento não pode ser consultado!";
				// The text of the first Correcao element under a child of the root is appended
				// straight after the fixed message, with no separator.
				if (XPathAPI.selectSingleNode(docXml, "*//Correcao") != null)
					erros = erros + XPathAPI.selectSingleNode(docXml, "*//Correcao").getTextContent();
				map.put("xMotivo", erros);
				map.put(this.getChaveNode(), this.getNodeText(docXml, this.getChaveNode()));
				String dtRecebimento = this.getNodeText(docXml, "ns4:DataEmissao");
				Date dRecebimento = null;
				try {
					dRecebimento = dtRecebimento == null ? null : WsConsultaDocumentoNFSeGinfes.DATE_FORMAT.parse(dtRecebimento.replaceAll("T", " "));
				} catch (ParseException e) {
					throw new RuntimeException(e);
				}
				map.put("dhRecbto", dRecebimento);
				map.put("nProt", this.getNodeText(docXml, "ns4:CodigoVerificacao"));
				map.put("digVal", this.getNodeText(docXml, "digVal"));
			}
		} catch (Exception e) {
			throw new SAXException(e);
		}
		return map;
	}

	public Emitente getEmitente() {
		return emitente;
	}

}
