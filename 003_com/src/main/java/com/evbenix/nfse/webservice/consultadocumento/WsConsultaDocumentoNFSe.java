/*
 * Queries a single NFS-e document and turns the web service reply into a map of values. getBody
 * builds the request XML from decoded literals. It takes the number, series, CPF/CNPJ and
 * municipal registration from named fields of the key when getCampoChave has them, and otherwise
 * from fixed positions of the key or from the issuer. extrairRetorno works on the reply. It copies
 * one root attribute onto the selected return element, then serializes that element and the whole
 * reply with the platform charset. It re-parses the reply with external entities off and stores
 * the element bytes, the key node, a parsed date and other node texts under decoded keys.
 */
package com.evbenix.nfse.webservice.consultadocumento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class WsConsultaDocumentoNFSe extends WSConsultaDocumento {

	/**
	 * Kept so getBody can fall back to the issuer's CNPJ and registration when the key has no such
	 * fields.
	 */
	private final Emitente emitente;
	private static final Logger logger = Logger
			.getLogger(WsConsultaDocumentoNFSe.class);
	/**
	 * A null complement makes getBody append a different literal instead of wrapping the
	 * complement. The two-argument constructor sets it to "", which takes the wrapping branch with
	 * nothing inside.
	 */
	private final String complemento;

	/**
	 * Criar um WsConsultaDocumentoNFSe informando tipo de documento e produto
	 * 
	 * @param urlWS
	 * @param emitente
	 * @param tipoDocumento
	 * @param produto
	 * @param xmlNs
	 * @param soapAction
	 * @param complemento
	 */
	public WsConsultaDocumentoNFSe(final String urlWS,
			final Emitente emitente, final EnNFSeDocumentType tipoDocumento,
			final Produto produto, final String xmlNs,
			final String soapAction, final String complemento) {

		// The module name comes from the active product, not from the produto argument.
		super(urlWS, emitente, tipoDocumento, produto, xmlNs, soapAction,
				Produto.getActiveProduct().getModuleName());

		this.complemento = complemento;
		this.emitente = emitente;
	}

	/**
	 * The series and number are resolved first, so a key too short for the fixed-position fallback
	 * fails here before any XML is built.
	 */
	public String getBody(final String chave) {
		final String serie = getSerie(chave);
		final String numero = getNumero(chave);
		final StringBuilder xml = new StringBuilder();
		xml.append(StringDecoder.decode(""));
		if (this.complemento != null) {
			xml.append(new StringBuilder(StringDecoder.decode(""))
					.append(this.complemento).append(StringDecoder.decode(""))
					.toString());
		} else {
			xml.append(StringDecoder.decode(""));
		}
		xml.append(StringDecoder.decode(""));
		xml.append(new StringBuilder(StringDecoder.decode("")).append(numero)
				.append(StringDecoder.decode("")).toString());
		xml.append(new StringBuilder(StringDecoder.decode("")).append(serie)
				.append(StringDecoder.decode("")).toString());
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		// getCampoChave is looked up twice. Without that field, the issuer's CNPJ is used through
		// longValue, which drops leading zeros.
		final String cpfCnpjComZE = this.getCampoChave(chave,
				StringDecoder.decode("")) != null ? this.getCampoChave(chave,
				StringDecoder.decode("")) : Long.toString(this.emitente
				.getCnpj().longValue());
		// Pads the value back to 14 characters with the first 14 minus length characters of a
		// decoded literal. A 13-digit value gets one character prepended. A value longer than 14
		// gives a negative end index and substring throws.
		xml.append(new StringBuilder(StringDecoder.decode("").substring(0,
				14 - cpfCnpjComZE.length())).append(cpfCnpjComZE).toString());
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		// The registration field from the key wins, otherwise getInscricaoMunicipal supplies it
		// from the issuer.
		xml.append(this.getCampoChave(chave, StringDecoder.decode("")) != null ? this
				.getCampoChave(chave, StringDecoder.decode(""))
				: getInscricaoMunicipal(this.emitente));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		final String xmlText = xml.toString();
		logger.debug(xmlText);
		return xmlText;
	}

	/**
	 * Without the named field, the number is every character from index 26 on. Leading zeros are
	 * then stripped but one character is always kept, so "000123" becomes "123" and "000" becomes
	 * "0".
	 */
	public String getNumero(final String chave) {
		String numero = this.getCampoChave(chave, StringDecoder.decode("")) != null ? this
				.getCampoChave(chave, StringDecoder.decode("")) : chave
				.substring(26);
		while (numero.length() > 1 && numero.charAt(0) == '0') {
			numero = numero.substring(1);
		}
		return numero;
	}

	/**
	 * The fallback series is the five characters at indexes 21 to 25, stripped like the number, so
	 * "00001" becomes "1". A key shorter than 26 characters makes substring throw.
	 */
	public String getSerie(final String chave) {
		String serie = this.getCampoChave(chave, StringDecoder.decode("")) != null ? this
				.getCampoChave(chave, StringDecoder.decode("")) : chave
				.substring(21, 26);
		while (serie.length() > 1 && serie.charAt(0) == '0') {
			serie = serie.substring(1);
		}
		return serie;
	}

	/**
	 * Criar um WsConsultaDocumentoNFSe a partir do emitente e série
	 * 
	 * @param urlWS
	 * @param emitente
	 * @param serie
	 * @param complemento
	 */
	public WsConsultaDocumentoNFSe(final String urlWS,
			final Emitente emitente, final String serie,
			final String complemento) {

		// The series, or a decoded default when it is null, is passed in the argument slot that
		// the first constructor fills with xmlNs.
		super(urlWS, emitente, EnNFSeDocumentType.ALL, Produto.NFSe,
				serie != null ? serie : StringDecoder.decode(""),
				StringDecoder.decode(""),
				Produto.getActiveProduct().getModuleName());

		this.emitente = emitente;
		this.complemento = complemento;
	}

	/**
	 * Criar um WsConsultaDocumentoNFSe a partir do emitente
	 * 
	 * @param urlWS
	 * @param emitente
	 */
	public WsConsultaDocumentoNFSe(final String urlWS,
			final Emitente emitente) {

		super(urlWS, emitente, EnNFSeDocumentType.ALL, Produto.NFSe,
				StringDecoder.decode(""), StringDecoder.decode(""),
				Produto.getActiveProduct().getModuleName());

		this.emitente = emitente;
		this.complemento = "";
	}

	public Map<String,Object> extrairRetorno(final Document retorno)
			throws SAXException {
		final Map<String,Object> value = new HashMap<>();
		try {
			// The cast assumes the XPath hit is an element. No hit leaves retornoElement null, and
			// the later steps still run with it.
			final Element retornoElement = (Element) XPathAPI.selectSingleNode(
					retorno.getDocumentElement(), StringDecoder.decode(""));
			try {
				// When the element's name does not start with a decoded prefix, the first
				// attribute of the document's first child is copied onto it. This only happens if
				// the name and value are non-blank and the element lacks that attribute. Any error
				// here is only logged, so extraction goes on without the copy.
				if (retornoElement != null
						&& !retornoElement.getNodeName().startsWith(
								StringDecoder.decode(""))) {
					final String atribName = retorno.getChildNodes().item(0)
							.getAttributes().item(0).getNodeName();
					final String atribValue = retorno.getChildNodes().item(0)
							.getAttributes().item(0).getNodeValue();
					if (atribName != null && !atribName.trim().isEmpty()
							&& atribValue != null
							&& !atribValue.trim().isEmpty()) {
						final NamedNodeMap atribs = retornoElement
								.getAttributes();
						if (atribs.getNamedItem(atribName) == null) {
							retornoElement.setAttribute(atribName, atribValue);
						}
					}
				}
			} catch (final Exception err) {
				logger.error(err.getMessage(), err);
			}
			// The element and the whole document are serialized with the default charset, the same
			// charset getBytes uses when re-parsing.
			final String retornoElementStr = FilaScanner
					.extractElement(retornoElement, Charset.defaultCharset()
							.name());
			final String resultadoXmlStr = FilaScanner.extractDocument(retorno,
					Charset.defaultCharset().name());
			// replaceAll treats the first decoded literal as a regular expression.
			final String resultadoXmlStrAjustado = resultadoXmlStr
					.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			// Re-parsing turns the adjusted text back into a Document, with external general and
			// parameter entities disabled and entity references left unexpanded.
			final DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setExpandEntityReferences(false);
			final Document resultadoXml = factory
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(resultadoXmlStrAjustado
							.getBytes()));
			value.put(StringDecoder.decode(""), resultadoXml);

			final String retornoElementConvertido = StringUtil
					.convert(retornoElementStr);
			final String retornoElementAjustado = retornoElementConvertido
					.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

			final String textoNo = this.getNodeText(retorno,
					StringDecoder.decode(""));
			// Both branches store the element bytes, the key node text, the date and two node
			// texts. They differ in the fixed literals and in the composed message.
			if (retornoElement != null && textoNo != null) {
				value.put(StringDecoder.decode(""),
						retornoElementAjustado.getBytes());
				value.put(StringDecoder.decode(""), StringDecoder.decode(""));
				value.put(StringDecoder.decode(""), StringDecoder.decode(""));
				value.put(this.getChaveNode(), this.getNodeText(retorno,
						this.getChaveNode()));
				final String textoData = this.getNodeText(retorno,
						StringDecoder.decode(""));
				Date data;
				try {
					// A missing date node gives a null date. A text that DATE_FORMAT cannot parse
					// becomes a RuntimeException, which the outer catch then wraps in a
					// SAXException.
					data = textoData == null ? null
							: DATE_FORMAT.parse(textoData.replaceAll(
									StringDecoder.decode(""),
									StringDecoder.decode("")));
				} catch (final ParseException err) {
					throw new RuntimeException(err);
				}
				value.put(StringDecoder.decode(""), data);
				final String textoComplementar = this.getNodeText(retorno,
						StringDecoder.decode(""));
				value.put(StringDecoder.decode(""), textoComplementar);
				value.put(StringDecoder.decode(""),
						this.getNodeText(retorno, StringDecoder.decode("")));
			} else {
				value.put(StringDecoder.decode(""),
						retornoElementAjustado.getBytes());
				value.put(StringDecoder.decode(""), StringDecoder.decode(""));
				// The message is a decoded prefix followed by the found node's text, or by a
				// decoded fallback when the XPath finds nothing.
				String textoComposto = StringDecoder.decode("");
				final Node noEncontrado = XPathAPI.selectSingleNode(retorno,
						StringDecoder.decode(""));
				if (noEncontrado != null) {
					textoComposto += noEncontrado.getTextContent();
				} else {
					textoComposto += StringDecoder.decode("");
				}
				value.put(StringDecoder.decode(""), textoComposto);

				value.put(this.getChaveNode(), this.getNodeText(retorno,
						this.getChaveNode()));
				final String textoData = this.getNodeText(retorno,
						StringDecoder.decode(""));
				Date data;
				try {
					data = textoData == null ? null
							: DATE_FORMAT.parse(textoData.replaceAll(
									StringDecoder.decode(""),
									StringDecoder.decode("")));
				} catch (final ParseException err) {
					throw new RuntimeException(err);
				}
				value.put(StringDecoder.decode(""), data);
				final String textoComplementar = this.getNodeText(retorno,
						StringDecoder.decode(""));
				value.put(StringDecoder.decode(""), textoComplementar);
				value.put(StringDecoder.decode(""),
						this.getNodeText(retorno, StringDecoder.decode("")));
			}
			return value;
		} catch (final Exception e) {
			throw new SAXException(e);
		}
	}

	/**
	 * The same name serves as the map key and as the node looked up by getNodeText, so an override
	 * changes both.
	 */
	protected String getChaveNode() {
		return StringDecoder.decode("");
	}

	/**
	 * Recuperar a Inscricao municipal
	 * 
	 * @param emitente
	 */
	public String getInscricaoMunicipal(final Emitente emitente) {
		return emitente.getInscricaoEstadual();
	}

}
