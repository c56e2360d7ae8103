/*
 * Cleans up and normalises XML text that does not fully follow the standard, then parses it into a
 * DOM Document. convert runs innerConvert, which strips leading junk through removeBOM, drops
 * CDATA markers and blank space between tags, and maps accented and special characters through the
 * ISO_CHARS/UTF_CHARS tables. convertXml escapes stray ampersands and symbols as entities, and
 * cleanXml turns entities back into characters. The two parse methods chain these steps and retry
 * with an ISO-8859-1 declaration or a different byte encoding when the first parse fails. All
 * members are static and only the constant tables are shared.
 */
package com.evbenix.sped.util;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Classe que realiza algumas correcoes em XMLs que nao seguem todo o padrao
 * XML, tambem realiza conversoes de charset
 * 
 * 
 */
public final class StringUtil {
	
	private final static Logger LOGGER = Logger.getLogger(StringUtil.class);
	
	private final static char[] ISO_CHARS =  { 
												'\u00e0', '\u00e1', '\u00e2', '\u00e3', '\u00e9', '\u00ea', '\u00e8', '\u00ed', '\u00ec', '\u00ee',
												'\u00f4', '\u00f5', '\u00f3', '\u00f2', '\u00fa', '\u00f9', '\u00fb', '\u00c0', '\u00c1', '\u00c2',
												'\u00c3', '\u00c9', '\u00ca', '\u00c8', '\u00cd', '\u00cc', '\u00ce', '\u00d4', '\u00d5', '\u00d3',
												'\u00d2', '\u00da', '\u00d9', '\u00db', '\u2013', '\u00e7', '\u00c7',
												'\u00a7', '\u00aa', '\u00ba', '\u00b0',
												'&',	'%',  '\u20ac', '\u00a3', '`', '\u00b4', '~', '\u00fc', '\u00d8', '\u00dc', '\u00f8',
												
												//somente para EFD
												'\u00a7', '\u00a8', '\u00b0', '\u00a9', '\u00ae', '\u20ac', '\u00b2', '\u00b3', '\u00b4', '\u00b9', 
												'\u00ba', '\u00bb', '\u00bc', '\u00bd', '\u00be'
	};

	private final static char[] UTF_CHARS =  { 
												'a',	'a',  	'a',  'a',  'e',  'e',  'e',  'i',  'i',  'i',
			   									'o',  'o',  'o',  'o', 	'u',  'u',  'u',  'A',  'A',  'A',
	       										'A',  'E',  	'E',  'E',  'I',  'I',  'I',  'O',  'O',  'O',
	       										'O',  'U',  	'U',  'U',  '-',  'c',  'C',
	       										'\u00a7', 'a', 'o', 'o',
	       										'&',  '%',  '\u20ac', '\u00a3', ' ', ' ', ' ', ' ', ' ', ' ', 
	       										' ',
	       										
	       										//somente para EFD
	       										
	       										' ', ' ', ' ', ' ', ' ', ' ', '2', ' ', ' ', ' ',
	       										' ', ' ', ' ', ' ', ' '
	};
	
	/**
	 * Regular expressions paired by index with ENTRADA_CHARS_OUT. The only entry matches a literal
	 * pipe, so "a|b" becomes "a[pipe]b".
	 */
	private final static String[] ENTRADA_CHARS = {
													"\\|"												
	};
	
	private final static String[] ENTRADA_CHARS_OUT = 
	{
													"[pipe]"
	};
	
	
	/**
	 * Regular expressions paired by index with ESCAPE_CHARS. The first pattern matches only an '&'
	 * that does not already start an entity, so "A & B &amp; C" becomes "A &amp; B &amp; C", and
	 * running convertXml twice does not produce "&amp;amp;".
	 */
	private final static String[] XML_CHARS = { 
												"&(?!#?\\w+;)", "\u00a7", "\u00a8", "\u00b0", "\u00a9", 
												"\u00ae", "\u20ac", "\u00b2", "\u00b3", "\u00b4", 
												"\u00b9", "\u00ba", "\u00bb", "\u00bc", "\u00bd", "\u00be"
	};
	
	private final static String[] ESCAPE_CHARS = 
	{ 
												"&amp;", "&#x00A7;", "&uml;", "&deg;", "&copy;", 
												"&reg;", "&euro;", "&sup2;", "&sup3;",
												"&acute;", "&sup1;", "&ordm;", "&raquo;", "&frac14;",
												"&frac12;", "&frac34;"
	
	};
	
	
	public static final String removeBOM(String source)
	{
		// Each byte array is turned into text with the platform default charset, so the exact
		// characters removed depend on that charset. Every occurrence is removed, not only one at
		// the start.
		source = source.replaceAll(new String(new byte[] {(byte)0xEF, (byte)0xBB, (byte)0xBF}), ""); // UTF-8
		source = source.replaceAll(new String(new byte[] {(byte)0xFE, (byte)0xFF}), ""); // big edian utf-16
		source = source.replaceAll(new String(new byte[] {(byte)0xFF, (byte)0xFE}), ""); // litle edian utf-16
		source = source.replaceAll(new String(new byte[] {(byte)0x00, (byte)0x00, (byte)0xFE, (byte)0xFF}), ""); // canonical big-endian utf-32
		source = source.replaceAll(new String(new byte[] {(byte)0xFF, (byte)0xFE, (byte)0x00, (byte)0x00}), ""); // canonical litle-endian utf-32
		source = source.replaceAll(new String(new byte[] {(byte)0xF7, (byte)0x64, (byte)0x4C}), ""); // utf-1
		source = source.replaceAll(new String(new byte[] {(byte)0xDD, (byte)0x73, (byte)0x66, (byte)0x73}), ""); // utf-ebcdic
		source = source.replaceAll(new String(new byte[] {(byte)0x0E, (byte)0xFE, (byte)0xFF}), ""); // scsu
		source = source.replaceAll(new String(new byte[] {(byte)0x84, (byte)0x31, (byte)0x95, (byte)0x33}), ""); // gb-18030
		
		
		// Removes any run of non-word characters in front of the first '<'. Because the matcher
		// works on the trimmed text, the result is always trimmed: "  ?<root/>" becomes "<root/>".
		// A null source throws here, because removeBOM has no null check.
		Pattern junkMatcher = Pattern.compile("^([\\W]+)<");
		Matcher matchedJunk = junkMatcher.matcher(source.trim());
		source = matchedJunk.replaceFirst("<");
		return source;
	}
	
	
	/**
	 * Objetivo: fazer um swap de charsets
	 *
	 * @param source
	 * @return String
	 */
	public static final String convert(String source)
	{
		source = innerConvert(source, true);
		return source;	
	}
	
	/**
	 * Objetivo: converter dados enviados pelo buffer que pode vir com caracteres br pelo desktop
	 *
	 * @param source
	 * @return String
	 */
	public static final String innerConvert(String source, boolean removeBOM)
	{
		// Null passes straight through, so convert(null) also returns null.
		if (source == null)
		{
			LOGGER.debug("String nula, nenhuma substituição sera feita.");
			return null;
		}
		
		source = source.replaceAll("Ã\\?","Í"); //correção para alguns caracteres que são removidos na xml
		
		// remove os bytes invalidos do inicio do arquivo
		if (removeBOM)
			source = removeBOM(source);
		
		source = source.replaceAll("Â´s","s");
		source = source.replaceAll("Â´s ","s");
		source = source.replaceAll(" Â´s","s");
		source = source.replaceAll(" Â´s ","s");
		source = source.replaceAll("´s","s");
		
		// Only the CDATA markers are removed and their content stays inline, so the characters
		// inside are escaped later by convertXml like any other text.
		source = source.replaceAll(Pattern.quote("<![CDATA["), "");
		source = source.replaceAll(Pattern.quote("]]>"), "");
		
		// Whitespace between a closing '>' and the next '<' is removed, so indentation and line
		// breaks between elements never become text nodes.
		source = source.replaceAll(">[\\s]*<", "><");
		
		for (int i = 0; i < ISO_CHARS.length; i++)
		{
			source = source.replace(ISO_CHARS[i], UTF_CHARS[i]);	
		}
		
		Charset utf8 = Charset.forName("UTF-8");
		
		if (utf8 == null)
		{
			LOGGER.debug("Charset UTF-8 não encontrado.");
			return source;
		}
		
		// Encoding to UTF-8 and decoding again leaves valid text unchanged, while an unpaired
		// surrogate comes back as '?'.
		return new String(source.getBytes(utf8), utf8);
	}
	
	public static final String convertXml(String source)
	{
		// Replacements run in table order, and each entry is a regular expression, not a literal.
		for (int i = 0; i < XML_CHARS.length; i++)
		{
			source = source.replaceAll(StringUtil.XML_CHARS[i], StringUtil.ESCAPE_CHARS[i]);
		}
		
		
		return source;
	}
	
	
    public static final String cleanXml(String source)
    {
    	
	  String [ ] arrTo = {
	      "Á", "á", "Â", "â", "À", "à", "Å",
	      "å", "Ã", "Ã", "ã", "Ä", "ä", "Æ",
	      "æ", "É", "é", "Ê", "ê", "È", "è",
	      "Ë", "ë", "Ð", "ð", "Í", "í", "Î",
	      "î", "Ì", "ì", "Ï", "ï", "Ó", "ó",
	      "Ô", "ô", "Ò", "ò", "Ø", "ø", "Õ",
	      "õ", "Ö", "ö", "Ú", "ú", "Û", "û",
	      "Ù", "ù", "Ü", "ü", "Ç", "ç", "Ñ",
	      "ñ", "<" ,">", "&", "\"","®", "©",
	      "Ý", "ý", "Þ", "þ", "ß", "¢", "£", "¥",
	      "€", "§", "©", "®", "™", "ª", "º",
	      "·", "µ", "-"
	    };
    
	  String [] arrFrom = { "&Aacute;","&aacute;","&Acirc;","&acirc;", 
		  "&Agrave;","&agrave;","&Aring;","&aring;", "&Atilde;","&ATILDE;", "&atilde;","&Auml;",
		  "&auml;","&AElig;","&aelig;","&Eacute;", "&eacute;","&Ecirc;","&ecirc;","&Egrave;",
		  "&egrave;","&Euml;","&euml;","&ETH;", "&eth;","&Iacute;","&iacute;","&Icirc;",
		  "&icirc;","&Igrave;","&igrave;","&Iuml;", "&iuml;","&Oacute;","&oacute;","&Ocirc;",
		  "&ocirc;","&Ograve;","&ograve;","&Oslash;", "&oslash;","&Otilde;","&otilde;","&Ouml;",
		  "&ouml;","&Uacute;","&uacute;","&Ucirc;", "&ucirc;","&Ugrave;","&ugrave;","&Uuml;",
		  "&uuml;","&Ccedil;","&ccedil;","&Ntilde;", "&ntilde;","&lt;","&gt;","&amp;","&quot;",
		  "&reg;","&copy;","&Yacute;", "&yacute;","&THORN;","&thorn;","&szlig;","&cent;", 
		  "&pound;","&yen;","&euro;", "&#x00A7;", "&copy;", "&reg;", "&trade;", "&ordf;", "&ordm;", "&middot;",   
		  "&micro;", "&shy;"
	    };
    
    // Each entity name is a regular expression paired by index with arrTo, applied in order in a
    // single pass. Because "&lt;" is handled before "&amp;", "&amp;lt;" becomes "&lt;" and not
    // "<".
    for (int i = 0; i < arrFrom.length; i++) {
      	source= source .replaceAll(arrFrom[i], arrTo[i]);
    }   
    return source ; 
    }
	
	
	/**
	 * Cria a fabrica de documentos sem resolucao de entidades externas.
	 *
	 * @return DocumentBuilderFactory
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// If the parser does not support one of these features, the exception is only logged at
		// debug level, and the factory is returned with whatever features were set before the
		// failure.
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			LOGGER.debug(e.getMessage(), e);
		}
		
		return factory;
	}
	
	
    /**
     * Converte a string em um documento para ser processado.
     * @param xml
     * @return
     */
	public static final Document StringToXmlDocument(String xml)
	{
		Document doc = null;
		
		try
		{
			// Reads the default-charset bytes back as UTF-8, which leaves non-ASCII text unchanged
			// only when the platform charset is UTF-8.
			xml = new String(xml.getBytes(), Charset.forName("UTF-8"));
			xml = removeBOM(convert(xml));
			xml = convert(xml);
			xml = convertXml(xml);
			
			// The bytes handed to the parser use the platform default charset, and the parser
			// decodes them using the XML declaration.
			doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes()));
		}
		catch (Exception e)
		{	
			// Any failure in the first attempt lands here. The conversions run again on whatever
			// xml held when the failure happened, and the UTF-8 declaration is rewritten as
			// ISO-8859-1. If the second parse also fails, the error is logged and null is
			// returned.
			xml = removeBOM(convert(xml));
			xml = convert(xml);
			xml = convertXml(xml);
			
			xml = xml.replaceFirst(" standalone\\=\\\"no\\\"", "");
			xml = xml.replaceFirst(" standalone\\=\\\"yes\\\"", "");
			xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			
			try
			{
				// A StringReader supplies characters directly, so the declared encoding does not
				// decide how the text is decoded.
				doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			}
			catch (Exception e1)
			{
				LOGGER.error(e1.getMessage(), e1);
			}
		}
		
		return doc;
	}
	
	
	public static final Document StringToXmlDocumentISO_8859_1(String xml)
	{
		Document doc = null;
		Charset charset = Charset.forName("ISO-8859-1");
		xml = new String(xml.getBytes(charset),charset );
		
		xml = removeBOM(convert(xml));
		xml = convert(xml);
		
		xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		
		try
		{
			doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(charset)));
		}
		catch (SAXParseException se)
		{
			try
			{
				
				// Only a parse error leads to this retry with UTF-8 bytes, and the rewritten
				// ISO-8859-1 declaration is left in place. Any other failure is logged, and null
				// is returned.
				doc = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			}
			catch (Exception e)
			{
				LOGGER.error(e.getMessage(), e);
			}
		}
		catch (Exception e1)
		{
			LOGGER.error(e1.getMessage(), e1);
		}
		
		return doc;
	}
	
	/**
	 * Objetivo: substitui a ultima ocorrencia da string especificada
	 *
	 * @param source
	 * @param replace
	 * @param by
	 * @return String
	 */
	public static String replaceLast(String source, String replace, String by)
	{
		// The text to replace must occur in source: when it does not, lastIndexOf gives -1 and
		// StringBuilder.replace throws. replaceLast("a.b.c", ".", "-") gives "a.b-c".
		StringBuilder b = new StringBuilder(source);
		b.replace(
		        source.lastIndexOf(replace), 
		        source.lastIndexOf(replace) + replace.length(), 
		        by
		        );
 		return b.toString();
 	}
	
	
	/**
	 * faz a correcao para o caractere pipe
	 *
	 * @param source
	 * @return
	 */
	public static final String convertEntrada(String source){
		
		if (source == null)
		{
			LOGGER.debug("String nula, nenhuma substituição sera feita.");
			return source;
		}
		
		 for (int i = 0; i < StringUtil.ENTRADA_CHARS.length; i++)
		 {
			    // ENTRADA_CHARS and ENTRADA_CHARS_OUT must keep the same length, because the loop
			    // indexes both with i.
			    source = source.replaceAll(StringUtil.ENTRADA_CHARS[i], StringUtil.ENTRADA_CHARS_OUT[i]);
		 }
		 
	    return source;
	}

}
