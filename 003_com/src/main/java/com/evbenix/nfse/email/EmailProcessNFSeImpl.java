/*
 * Fills placeholders in e-mail text using the XML document and the emitente. Each regex match
 * yields a key and an optional attribute name. The key is first looked up with a per-municipality
 * prefix and then bare, and each hit is resolved through XPath. Two special keys come from the
 * emitente itself. Replacement text goes through `formatValue`, which chooses a format by key
 * prefix. The result is then passed on to the superclass. The mapping properties are loaded lazily
 * into a static field shared by all instances.
 */
package com.evbenix.nfse.email;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.Main;
import com.evbenix.sped.email.EmailProcessImpl;
import com.evbenix.sped.model.Emitente;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

/**
 * <code>EmailProcessNFSeImpl</code>.
 * <br />
 * Processa o conteúdo de e-mail substituindo placeholders pelos valores
 * obtidos do documento e do emitente.
 */
public class EmailProcessNFSeImpl extends EmailProcessImpl {

	private static DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));

	/**
	 * Null until the first `loadProperties` call, then reused by every instance.
	 */
	private static Properties properties = null;
	private static Logger logger = Logger.getLogger(EmailProcessNFSeImpl.class);
	/**
	 * When false, numeric keys are rendered with `Double.toString` instead of `decimalFormat`.
	 */
	private Boolean formatarValores = true;

	protected static final DateFormat DATE_FORMAT = new SimpleDateFormat(
			StringDecoder.decode(""));
	protected static final DateFormat DATE_FORMAT_ddMMyyyy = new SimpleDateFormat(
			StringDecoder.decode(""));

	/**
	 * Carrega (uma única vez) as propriedades de mapeamento dos placeholders,
	 * do classpath ou, na falta dele, de um arquivo local.
	 */
	private static Properties loadProperties() {
		// Loads only on the first call. If loading fails, the empty `Properties` stays cached and
		// is never retried.
		if (properties == null) {
			properties = new Properties();

			FileInputStream in = null;
			try {

				// If the resource is not found, or is not a plain file on disk, reading falls back
				// to a fixed local file path.
				URL url = Main.class.getClassLoader().getResource(
						StringDecoder.decode(""));
				if (url == null
						|| !new File(url.getFile()).exists()) {
					in = new FileInputStream(
							StringDecoder.decode(""));
				} else {
					in = new FileInputStream(url.getFile());
				}

				properties.load(in);

			} catch (FileNotFoundException e) {
				logger.error(e);
			} catch (IOException e) {
				logger.error(e);
			}

		}
		return properties;
	}

	/**
	 * @see com.evbenix.sped.email.EmailProcessImpl#processContent(java.lang.String,
	 *      org.w3c.dom.Document, com.evbenix.sped.model.Emitente)
	 */
	@Override
	public String processContent(String content, Document document,
			Emitente emitente) throws TransformerException {

		// Per-municipality configuration value, used as the prefix for the first property lookup.
		String pUrl = ConfiguracaoNFSe.retornarPropriedade(emitente
				.getCodigoMunicipio().toString(), StringDecoder.decode(""));

		final Properties properties = loadProperties();

		final Pattern pattern = Pattern.compile(StringDecoder.decode(""));
		final Matcher matcher = pattern.matcher(content);

		while (matcher.find()) {
			// The first part of the matched text is the key. An optional second part names an XML
			// attribute to read instead of the node text.
			final String[] keyArray = matcher.group().split(StringDecoder.decode(""));
			String key = keyArray[0].replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			String value = properties.getProperty(pUrl + StringDecoder.decode("") + key);

			if (value != null && !value.trim().isEmpty()) {
				// Values starting with a marker character are summing expressions. `substring(1)`
				// drops the marker before the XPath is evaluated.
				if (value.startsWith(StringDecoder.decode(""))) {
					// soma os valores de todos os nós selecionados
					NodeList nl = XPathAPI.selectNodeList(document, value
							.substring(1));
					Double result = 0.0d;
					for (int i = 0; i < nl.getLength(); i++) {
						// `Double.valueOf` throws `NumberFormatException` on non-numeric node
						// text, and the exception propagates out of `processContent`. For example,
						// nodes "10.5" and "4.5" sum to 15.0, which is then formatted by key.
						Double toSum = Double.valueOf(nl.item(i)
								.getTextContent());
						if (toSum != null) {
							result += toSum;
						}
					}
					content = content.replace(matcher.group(), formatValue(key,
							result.toString()));
				} else {
					Node node = XPathAPI.selectSingleNode(document, value);
					if (node != null) {
						// An attribute value is inserted as is, without `formatValue`.
						if (keyArray.length > 1) {
							content = content.replace(matcher.group(),
									((Element) node).getAttribute(keyArray[1]
											.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))));
						} else {
							content = content.replace(matcher.group(),
									formatValue(key, node.getTextContent()));
						}
					}
				}
			}

			// The bare key is always tried as well. If the prefixed lookup already replaced this
			// match, `replace` finds no occurrence and the content is unchanged.
			value = properties.getProperty(key);

			if (value != null && !value.trim().isEmpty()) {

				Node node = XPathAPI.selectSingleNode(document, value);
				if (node != null) {
					if (keyArray.length > 1) {
						content = content.replace(matcher.group(),
								((Element) node).getAttribute(keyArray[1]
										.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))));
					} else {
						content = content.replace(matcher.group(),
								formatValue(key, node.getTextContent()));
					}
				}
			}

			// Prepends the first (14 minus length) characters of a decoded string to the CNPJ. A
			// 13-digit CNPJ gets one leading character and a 14-digit one gets none. A CNPJ longer
			// than 14 characters makes `substring` throw.
			if (StringDecoder.decode("").equals(key)) {
				String cnpjEmitente = emitente.getCnpj().toString();
				content = content.replace(matcher.group(), formatValue(
						key, 
						StringDecoder.decode("")
								.substring(0, 14 - cnpjEmitente.length())
								+ cnpjEmitente));

			} else if (StringDecoder.decode("").equals(key)) {
				content = content.replace(matcher.group(), formatValue(
						key, emitente.getRazaoSocial().toUpperCase()));
			}
		}

		return super.processContent(content, document, emitente);
	}

	/**
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Prints a decoded line, then the `formatValue` result for a sample key and value.
		System.out.println(StringDecoder.decode(""));
		String value1 = StringDecoder.decode("");
		System.out.println(new EmailProcessNFSeImpl().formatValue(StringDecoder.decode(""), value1));
	}

	/**
	 * Formata o valor conforme o prefixo da chave.
	 * 
	 * @param key
	 * @param value
	 * @return valor formatado, ou o próprio valor se não houver formatação aplicável
	 */
	private String formatValue(String key, String value) {
		// Strips characters, left-fills to 11 characters, then inserts separators after positions
		// 3, 6 and 9. For example, "12345678901" becomes "123", "456", "789" and "01" joined by
		// separators. A value longer than 11 characters makes `substring` throw.
		if (key.startsWith(StringDecoder.decode(""))) {
			value = value.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			value = StringDecoder.decode("").substring(0, 11 - value.length()) + value;
			value = value.substring(0, 3) + StringDecoder.decode("") + value.substring(3, 6) + StringDecoder.decode("") + value.substring(6, 9) + StringDecoder.decode("") + value.substring(9);
			
			return value;
		} else if (key.startsWith(StringDecoder.decode(""))) {
			// Left-fills to 14 characters and splits at 2, 5, 8 and 12. For example,
			// "12345678000190" becomes "12", "345", "678", "0001" and "90" joined by separators.
			value = value.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			value = StringDecoder.decode("").substring(0, 14 - value.length()) + value;
			value = value.substring(0, 2) + StringDecoder.decode("") + value.substring(2, 5) + StringDecoder.decode("") + value.substring(5, 8) + StringDecoder.decode("") + value.substring(8, 12) + StringDecoder.decode("") + value.substring(12);
			
			return value;
		} else {
			// A numeric parse failure is logged. Control then falls through to the date check and
			// finally returns the value unchanged.
			try {
				if (key.startsWith(StringDecoder.decode(""))) {
					if (formatarValores) {
						return decimalFormat.format(Double.valueOf(value));	
					} else {
						return Double.valueOf(value).toString();
					}
				}
				
			} catch (Exception e) {
				logger.error(
						StringDecoder.decode("") + value, e.getCause());
			}
			
			try {
				if (key.startsWith(StringDecoder.decode("")))  {
					// Reparses the value with `DATE_FORMAT` and rewrites it with the second
					// pattern. On a parse error the value is logged and returned unchanged.
					Date dataEmissao = DATE_FORMAT.parse(value);
					return DATE_FORMAT_ddMMyyyy.format(dataEmissao);
				}
				
			} catch (Exception e) {
				logger.error(
						StringDecoder.decode("") + value, e.getCause());
			}
			
			return value;
		}
	}

	public void setFormatarValores(Boolean formatarValores) {
		this.formatarValores = formatarValores;
	}

}
