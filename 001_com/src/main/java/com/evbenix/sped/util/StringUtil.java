/*
 * Normalizes text, mostly XML read from input, before it is parsed. convert strips byte-order
 * marks and leading non-word characters, removes CDATA markers and whitespace between tags, and
 * folds accented and symbol characters to plain letters or spaces through index-paired tables.
 * convertXml and cleanXml turn symbols into entity references and named references back into
 * characters. StringToXmlDocument chains these steps and tries a UTF-8 reading first, then an
 * ISO-8859-1 one with a rewritten declaration. StringToXmlDocumentISO_8859_1 tries the opposite
 * order. The remaining helpers replace the last occurrence of a substring, escape pipes, and strip
 * punctuation and spaces.
 */
package com.evbenix.sped.util;

import com.evbenix.commons.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

public final class StringUtil {

    private static final Logger LOGGER = Logger.getLogger(StringUtil.class);

    /**
     * Paired by index with UTF_CHARS, and the loop in innerConvert runs over this array, so both
     * must stay the same length (70 entries). 'ã' becomes 'a' and 'Ñ' becomes 'N'. Where a
     * character is listed twice, the later pair acts on what the earlier left: '§' is kept at
     * index 40, then turned into a space at index 55.
     */
    private static final char[] ISO_CHARS = new char[] 
                {
                'à','á','â','ã','é','ê','è','í','ì','î','ô','õ','ó','ò','ú','ù','û',
                'À','Á','Ä','Â','Ã','É','Ê','È','Í','Ì','Î','Ñ','Ô','Õ','Ó','Ò','Ö','Ú','Ù','Û',
                '–','ç','Ç', '§', 'ª', 'º', 
                '°', '&', '%', '€', '£', '`', '´', '~', 'ü', 'Ø', 'Ü', 'ø',
                '§', '¨', '°', '©', '®', '€', '²', '³', '´', '¹', 'º','»' , '¼' , '½', '¾'
                };

    private static final char[] UTF_CHARS = new char[] 
                {
                'a','a','a','a','e','e','e','i','i','i','o','o','o','o','u','u','u',
                'A','A','A','A','A','E','E','E','I','I','I','N','O','O','O','O','O','U','U','U',
                '-','c','C',
                '§',
                'a','o',
                'o', '&', '%', '€', '£', ' ', ' ', ' ', ' ', ' ', ' ',
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', '2', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '
                };

    /**
     * Entries are regular expressions, so the pipe is escaped. The paired ENTRADA_CHARS_OUT
     * replacement turns "a|b" into "a[pipe]b".
     */
    private static final String [] ENTRADA_CHARS = new String[] {
        "\\|"
    };

    private static final String [] ENTRADA_CHARS_OUT = new String[] {
        "[pipe]"
    };

    /**
     * Paired by index with ESCAPE_CHARS and applied with replaceAll. "&" comes first so the
     * ampersands introduced by later entities are not escaped again. "25°" becomes "25&deg;".
     */
    private static final String [] XML_CHARS = new String[] {
        "&", "§", "¨", "°", "©", "®", "€", "²", "³", "´", "¹", "º" , "»" , "¼" , "½", "¾"
    };

    private static final String [] ESCAPE_CHARS = new String[] {
        "&amp;", "&#x00A7;", "&uml;", "&deg;", "&copy;", "&reg;", "&euro;", "&sup2;", "&sup3;", 
                 "&acute;", "&sup1;", "&ordm;", "&raquo;", "&frac14;", "&frac12;", "&frac34;"
    };

    /**
     * Regular expressions, so metacharacters are escaped; "\\\\" matches one backslash. The final
     * " " entry also removes spaces, so "(a, b)" becomes "ab".
     */
    private static final String [] PUNCTUATION_CHARS = new String[] {
        "’", "'", "\\[", "\\]", "\\{", "\\}", "\\(", "\\)", ":", ",", "\\–", "\\—", "\\…", "\\.", "\\!", "‹", "›", "«", "»", "-", "-", "-", "\\?", "‘", "’", "“", "”", ";", "/", "\\\\", " "
    };

    /**
     * Remove o bom do xml.
     */
    public static final String removeBOM(String s) {
        // Each byte sequence is decoded with the platform default charset before being used as a
        // pattern, so the text removed here depends on that charset.
        s = s.replaceAll(new String(new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0xFE, (byte)0xFF}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0xFF, (byte)0xFE}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0x00, (byte) 0x00, (byte)0xFE, (byte)0xFF}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0xF7, (byte) 0x64, (byte) 0x4C}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0xDd, (byte) 0x73, (byte) 0x66, (byte) 0x73}), "");        
        s = s.replaceAll(new String(new byte[]{(byte) 0x0E, (byte) 0xFE, (byte) 0xFF}), "");
        s = s.replaceAll(new String(new byte[]{(byte) 0x84, (byte) 0x31, (byte) 0x95, (byte) 0x33}), "");

        // Removes any run of non-word characters before the first '<'. Because it matches on the
        // trimmed text, the result is trimmed too: "  ?? <root/>" becomes "<root/>", while
        // "xyz<a/>" is left unchanged.
        Matcher m = Pattern.compile("^([\\W]+)<").matcher(s.trim());
        s = m.replaceFirst("<");
        return s;
    }
    /**
     * Converte texto previamente pra String.
     */
    public static final String convert(final String value) {
        return innerConvert(value, true);
    }

    public static final String innerConvert(final String value, boolean bom) {
        if (value == null) {
            LOGGER.debug("String nula, nenhuma substituição sera feita.");
            return null;
        }
        // Runs before the table loop, which would otherwise fold the 'Ã' into 'A' and stop this
        // pattern from matching.
        String s = value.replaceAll("Ã\\?", "Í");
        if (bom) {
            s = removeBOM(s);
        }
        s = s.replaceAll("Â´s", "s");
        s = s.replaceAll("Â´s ", "s");
        s = s.replaceAll(" Â´s", "s");
        s = s.replaceAll(" Â´s ", "s");
        // Must run before the table loop, which maps '´' to a space. So "´s" is joined as "s"
        // rather than split.
        s = s.replaceAll("´s", "s");
        // Only the markers are dropped, so CDATA content becomes ordinary markup for the parser.
        s = s.replaceAll(Pattern.quote("<![CDATA["), "");
        s = s.replaceAll(Pattern.quote("]]>"), "");
        // "<a>\n  <b>" becomes "<a><b>".
        s = s.replaceAll(">[\\s]*<", "><");
        for (int i = 0; i < ISO_CHARS.length; ++i) {
            s = s.replace(ISO_CHARS[i], UTF_CHARS[i]);
        }
        Charset charset = Charset.forName("UTF-8");
        if (charset == null) {
            LOGGER.debug("Charset UTF-8 não encontrado.");
            return s;
        }
        // Encoding and decoding in UTF-8 leaves ordinary text unchanged.
        return new String(s.getBytes(charset), charset);
    }

    /**
     * value must not be null.
     */
    public static final String convertXml(final String value) {
        String value2 = value;
        for (int i = 0; i < XML_CHARS.length; ++i) {
            value2 = value2.replaceAll(XML_CHARS[i], ESCAPE_CHARS[i]);
        }
        return value2;
    }

    /**
     * Tratar strings para colocar xml correto.
     */
    public static final String cleanXml(final String value) {
        // Decodes named character references, reversing convertXml and going further. "&shy;"
        // becomes "-", and "&ATILDE;" is accepted like "&Atilde;". value must not be null.
        String value2 = value;
        final String [] arrTo = new String [] {
            "Á", "á", "Â", "â", "À", "à", "Å", "å", "Ã", "Ã", "ã", "Ä", "ä", "Æ", "æ", 
            "É", "é", "Ê", "ê", "È", "è", "Ë", "ë", "Ð", "ð", "Í", "í", "Î", "î", "Ì", "ì", 
            "Ï", "ï", "Ó", "ó", "Ô", "ô", "Ò", "ò", "Ø", "ø", "Õ", "õ", "Ö", "ö", "Ú", "ú", 
            "Û", "û", "Ù", "ù", "Ü", "ü", "Ç", "ç", "Ñ", "ñ", "<", ">", "&", "\"", "®", "©", 
            "Ý", "ý", "Þ", "þ", "ß", "¢", "£", "¥", "€", "§", "©", "®", "™", "ª", "º", "·", "µ", "-"
        };

        final String [] arrFrom = new String [] {
            "&Aacute;", "&aacute;", "&Acirc;", "&acirc;", "&Agrave;", "&agrave;", "&Aring;", "&aring;", "&Atilde;", "&ATILDE;", "&atilde;", "&Auml;", "&auml;", "&AElig;", "&aelig;", 
            "&Eacute;", "&eacute;", "&Ecirc;", "&ecirc;", "&Egrave;", "&egrave;", "&Euml;", "&euml;", "&ETH;", "&eth;", "&Iacute;", "&iacute;", "&Icirc;", "&icirc;", "&Igrave;", "&igrave;", 
            "&Iuml;", "&iuml;", "&Oacute;", "&oacute;", "&Ocirc;", "&ocirc;", "&Ograve;", "&ograve;", "&Oslash;", "&oslash;", "&Otilde;", "&otilde;", "&Ouml;", "&ouml;", "&Uacute;", "&uacute;", 
            "&Ucirc;", "&ucirc;", "&Ugrave;", "&ugrave;", "&Uuml;", "&uuml;", "&Ccedil;", "&ccedil;", "&Ntilde;", "&ntilde;", "&lt;", "&gt;", "&amp;", "&quot;", "&reg;", "&copy;", 
            "&Yacute;", "&yacute;", "&THORN;", "&thorn;", "&szlig;", "&cent;", "&pound;", "&yen;", "&euro;", "&#x00A7;", "&copy;", "&reg;", "&trade;", "&ordf;", "&ordm;", "&middot;", "&micro;", "&shy;"
        };
        // arrFrom and arrTo are paired by index, and the loop runs over arrFrom, so arrTo must be
        // at least as long. Order matters: "&amp;" is decoded after "&lt;", so "&amp;lt;" becomes
        // "&lt;" and not "<".
        for (int i = 0; i < arrFrom.length; ++i) {
            value2 = value2.replaceAll(arrFrom[i], arrTo[i]);
        }
        return value2;
    }

    /**
     * Conversor de string lida em xml para document factory.
     */
    public static final Document StringToXmlDocument(String xml) {
        Document document = null;
        try {
            // Re-reads the platform-default bytes as UTF-8, which changes nothing when the default
            // charset is already UTF-8.
            xml = new String(xml.getBytes(), Charset.forName("UTF-8"));
            xml = removeBOM(convert(xml));
            xml = convert(xml);
            // convert has already folded every listed symbol except '&', so this step only turns
            // each '&' into "&amp;". That includes existing references: "&lt;" reaches the parser
            // as the text "&lt;".
            xml = convertXml(xml);
            document = XMLUtils.parse(new ByteArrayInputStream(xml.getBytes()));
        } catch (Exception e) {
            // Any exception from the first attempt lands here. Because xml was reassigned step by
            // step, this retry starts from whatever the first attempt had already produced.
            xml = new String(xml.getBytes(), Charset.forName("ISO-8859-1"));
            xml = removeBOM(convert(xml));
            xml = convert(xml);
            xml = convertXml(xml);
            // Removing standalone first lets the next pattern match a declaration such as version
            // "1.0" encoding "UTF-8" standalone "no". That declaration is then rewritten to
            // ISO-8859-1, so the parser decodes the bytes as Latin-1.
            xml = xml.replaceFirst(" standalone\\=\\\"no\\\"", "");
            xml = xml.replaceFirst(" standalone\\=\\\"yes\\\"", "");
            xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
            try {
                document = XMLUtils.parse(new ByteArrayInputStream(xml.getBytes()));
            } catch (Exception ee) {
                // A second failure is logged and null is returned, so callers must handle a null
                // document.
                LOGGER.error(ee.getMessage(), ee);
            }
        }
        return document;
    }

    public static final Document StringToXmlDocumentISO_8859_1(String xml) {
        Charset charset = Charset.forName("ISO-8859-1");
        xml = new String(xml.getBytes(), charset);
        xml = removeBOM(convert(xml));
        xml = convert(xml);
        // Unlike StringToXmlDocument, standalone is not stripped, so a declaration that carries it
        // keeps its UTF-8 encoding.
        xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        Document document = null;
        try {
            // Characters outside ISO-8859-1 become '?' when encoded here. Only a SAXParseException
            // triggers the UTF-8 retry; any other error is logged and null is returned.
            document = XMLUtils.parse(new ByteArrayInputStream(xml.getBytes(charset)));
        } catch (SAXParseException se) {
            try {
                document = XMLUtils.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return document;
    }

    /**
     * Replace chars again no last index
     */
    public static String replaceLast(String value, String from, String to) {
        StringBuilder s = new StringBuilder(value);
        // The replaced span is as long as to, or one character when to is empty, not as long as
        // from. "a,b,c" with "," and "" gives "a,bc", and "x--y--z" with "--" and "+" gives
        // "x--y+-z". from must occur in value, or the -1 index throws.
        s.replace(value.lastIndexOf(from), value.lastIndexOf(from) + ((to.length() == 0)? 1 : to.length()), to);
        return s.toString();
    }

    public static final String convertEntrada(final String value) {
        String s = value;
        if (s == null) {
            LOGGER.debug("String nula, nenhuma substituição sera feita.");
            return s;
        }
        for (int i = 0; i < ENTRADA_CHARS.length; ++i) {
            // A null value is returned as null rather than failing.
            s = s.replaceAll(ENTRADA_CHARS[i], ENTRADA_CHARS_OUT[i]);
        }
        return s;
    }

    /**
     * Recebe uma string e remove todos os caracteres pontuation desta
     * @param input A string a ser tratada
     * @return Uma string sem os caracteres pontuation
     */
    public static String removePunctuationChars( String input ) {
        String ret = input;
        // Null and empty input both give "", so the result is never null.
        if ( (input == null) || StringUtils.isEmpty(input) ) {
            ret = "";
        } else {
            for (int idx = 0; idx < PUNCTUATION_CHARS.length; idx ++) {
                ret = ret.replaceAll(PUNCTUATION_CHARS[idx], "");
            }
        }
        return ret.trim();
    }
    
}
