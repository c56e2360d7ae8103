/*
 * Prepares raw text for XML parsing and parses it into a DOM Document. Both parse methods
 * reinterpret the string's bytes under a named charset, alternate convert (which calls
 * normalizeText) with removeBOM, apply further substitutions, and pass the bytes to a parser built
 * by newDocumentBuilderFactory. When parsing fails, the error is logged and null is returned.
 * normalizeText, convertEntrada and convertXml each run a fixed sequence of regex replacements
 * taken from static tables or inline patterns, and the pattern and replacement arrays are paired
 * by index. All members are static, and the class keeps no mutable state.
 */
package com.evbenix.sped.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

public final class StringUtil {

	private static final Logger logger = Logger.getLogger(StringUtil.class);

	/**
	 * Paired with charsTo by index, so charsFrom[i] becomes charsTo[i]. Both arrays must keep the
	 * same length, or normalizeText fails with ArrayIndexOutOfBoundsException.
	 */
	private static final char[] charsFrom = { };

	private static final char[] charsTo = { };

	/**
	 * Regex patterns used by convertEntrada. Entry i is replaced by entradaReplacements[i], so the
	 * two arrays must stay the same length.
	 */
	private static final String[] entradaPatterns = { StringDecoder.decode("") };

	private static final String[] entradaReplacements = { StringDecoder.decode("") };

	/**
	 * Sixteen regex patterns that convertXml applies in order, each paired with the
	 * xmlReplacements entry at the same index. Order matters, because each pattern sees the output
	 * of the ones before it.
	 */
	private static final String[] xmlPatterns = { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
			StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
			StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };

	private static final String[] xmlReplacements = { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
			StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
			StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };

	// Parser factory with external entity resolution disabled
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		// setFeature throws ParserConfigurationException when the parser implementation lacks a
		// feature. Both callers catch it as a generic Exception and return null.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory;
	}

	/**
	 * Parses arquivo into a Document and returns null when parsing fails. A null argument throws
	 * NullPointerException from the first step, which lies outside the try block.
	 */
	public static final Document StringToXmlDocumentISO_8859_1(String arquivo) {
		Document doc = null;
		// getBytes encodes with the platform default charset, and the bytes are then decoded with
		// the named charset, so the result depends on the platform default.
		arquivo = new String(arquivo.getBytes(), Charset.forName(StringDecoder.decode("")));
		arquivo = convert(arquivo);
		// convert already calls removeBOM. The second convert reapplies the substitutions to text
		// whose leading sequences have been stripped.
		arquivo = removeBOM(arquivo);
		arquivo = convert(arquivo);
		arquivo = arquivo.replaceFirst(StringDecoder.decode(""), StringDecoder.decode(""));
		try {
			// The bytes come from getBytes in the platform default charset, and the parser infers
			// their encoding from the bytes and any XML declaration.
			doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(arquivo.getBytes()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);

		}
		return doc;
	}

	/**
	 * Replaces the last literal occurrence of regex, found with lastIndexOf rather than as a
	 * regular expression. The replaced span is as long as replacement, or one character when
	 * replacement is empty, not as long as regex. For text "a,b,c", regex "," and replacement ";",
	 * the index is 3 and the result is "a,b;c".
	 */
	public static String replaceLast(String text, String regex, String replacement) {
		StringBuilder sb = new StringBuilder(text);
		sb.replace(text.lastIndexOf(regex), text.lastIndexOf(regex) + ((replacement.length() == 0) ? 1 : replacement.length()),
				replacement);
		return sb.toString();
	}

	/**
	 * Returns null for null input. Otherwise it runs the regex replacements in a fixed order, with
	 * removeBOM optionally after the first one, then applies the character table. Finally it
	 * round-trips the text through a named charset.
	 */
	private static final String normalizeText(String string, boolean removeBOM) {
		if (string == null) {
			logger.debug(StringDecoder.decode(""));
			return null;
		}
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		if (removeBOM) {
			string = removeBOM(string);
		}

		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		// Pattern.quote makes these two searches literal, so regex metacharacters in the search
		// text are matched as plain characters.
		string = string.replaceAll(Pattern.quote(StringDecoder.decode("")), StringDecoder.decode(""));
		string = string.replaceAll(Pattern.quote(StringDecoder.decode("")), StringDecoder.decode(""));
		string = string.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

		for (int i = 0; i < charsFrom.length; i++) {
			string = string.replace(charsFrom[i], charsTo[i]);
		}

		Charset defaultCharset = Charset.forName(StringDecoder.decode(""));
		if (defaultCharset == null) {
			logger.debug(StringDecoder.decode(""));
			return string;
		}
		// getBytes(Charset) substitutes the charset's default replacement for unmappable
		// characters, so decoding the bytes back leaves only characters that charset can encode.
		String replaced = new String(string.getBytes(defaultCharset), defaultCharset);
		return replaced;
	}

	/**
	 * Returns null unchanged after a debug log. Otherwise it applies each entradaPatterns entry as
	 * a regex, in array order.
	 */
	public static final String convertEntrada(String texto) {
		if (texto == null) {
			logger.debug(StringDecoder.decode(""));
			return texto;
		}
		for (int i = 0; i < entradaPatterns.length; i++)
			texto = texto.replaceAll(entradaPatterns[i], entradaReplacements[i]);
		return texto;
	}

	/**
	 * Unlike convertEntrada, this method has no null check, so null input throws
	 * NullPointerException on the first replaceAll.
	 */
	public static final String convertXml(String texto) {
		for (int i = 0; i < xmlPatterns.length; i++)
			texto = texto.replaceAll(xmlPatterns[i], xmlReplacements[i]);
		return texto;
	}

	public static final String convert(String string) {
		return normalizeText(string, true);
	}

	/**
	 * Tries one parse. On any exception it reruns the whole pipeline on text that was already
	 * converted, because the variable was reassigned before the failure. It then adds three
	 * replaceFirst substitutions and parses once more. Only the second failure is logged, and null
	 * is returned then. A null argument fails in the try and again in the catch block, so the
	 * NullPointerException reaches the caller.
	 */
	public static final Document StringToXmlDocument(String arquivo) {
		Document doc = null;
		try {
			arquivo = new String(arquivo.getBytes(), Charset.forName(StringDecoder.decode("")));
			arquivo = convert(arquivo);
			arquivo = removeBOM(arquivo);
			arquivo = convert(arquivo);
			arquivo = convertXml(arquivo);

			doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(arquivo.getBytes()));
		} catch (Exception e1) {
			arquivo = new String(arquivo.getBytes(), Charset.forName(StringDecoder.decode("")));
			arquivo = convert(arquivo);
			arquivo = removeBOM(arquivo);
			arquivo = convert(arquivo);
			arquivo = convertXml(arquivo);
			arquivo = arquivo.replaceFirst(StringDecoder.decode(""), StringDecoder.decode(""));
			arquivo = arquivo.replaceFirst(StringDecoder.decode(""), StringDecoder.decode(""));
			arquivo = arquivo.replaceFirst(StringDecoder.decode(""), StringDecoder.decode(""));

			try {
				doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(arquivo.getBytes()));
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		return doc;
	}

	/**
	 * Each replaceAll pattern is built by decoding a byte array with the platform default charset,
	 * so the characters matched depend on that charset. trim drops leading and trailing characters
	 * up to U+0020 before the final replaceFirst, so that pattern sees the trimmed text. Null
	 * input throws NullPointerException.
	 */
	public static final String removeBOM(String arquivo) {
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { 0, 0, -2, -1 }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { -1, -2, 0, 0 }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = arquivo.replaceAll(new String(new byte[] { }), StringDecoder.decode(""));
		arquivo = Pattern.compile(StringDecoder.decode("")).matcher(arquivo.trim()).replaceFirst(StringDecoder.decode(""));
		return arquivo;
	}

}
