/*
 * Reads a properties file into a DocumentoAuxiliarConfig of margins, font settings, print flags
 * and a width multiplier, and keeps one result per path. getConfig checks the cache and otherwise
 * calls loadConfig. loadConfig reads every key, turns each raw string into an integer, boolean or
 * float through the parse helpers, and passes the values to the DocumentoAuxiliarConfig
 * constructor in a fixed positional order. Most absent integer keys become 0, a few take explicit
 * defaults, and absent boolean keys take a default chosen for each setting.
 */
package com.evbenix.sped.impressao;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.StringDecoder;

public class DocumentoAuxiliarConfigFactory {
	
	/**
	 * Keyed by the path string exactly as passed to getConfig, so two spellings of the same file
	 * are loaded and cached separately. Entries are only ever added, so later edits to a file
	 * already cached are not seen by this process.
	 */
	private static final Map<String, DocumentoAuxiliarConfig> configCache = new HashMap<String, DocumentoAuxiliarConfig>();
	
	/**
	 * Falls back only when parseInteger throws IllegalArgumentException. That happens on null or
	 * empty input because NOT_BLANK is true, and also on bad text, since NumberFormatException is
	 * a subclass. For example, both "abc" and " 12" yield defaultValue instead of failing.
	 */
	private static Integer parseIntegerOrDefault(String value, Integer defaultValue) {
		try {
			return parseInteger(value, true);
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}
	
	private DocumentoAuxiliarConfigFactory() {
	}
	
	/**
	 * Null or empty input gives the default. Otherwise the trimmed text goes to Boolean.valueOf,
	 * so " TRUE " means true, while any other text, including "yes" or "1", means false rather
	 * than the default.
	 */
	private static Boolean parseBooleanOrDefault(String value, boolean defaultValue) {
		return value == null || value.length() == 0 ? defaultValue : Boolean.valueOf(value.trim());
	}
	
	/**
	 * A nonexistent path makes FileInputStream throw FileNotFoundException, and bad text for a
	 * strict integer makes Integer.parseInt throw. Either failure propagates through getConfig
	 * without caching anything.
	 */
	private static DocumentoAuxiliarConfig loadConfig(String path) throws Exception {
		Properties properties = new Properties();
		
		properties.load(new FileInputStream(path));

		String border = properties.getProperty(StringDecoder.decode(""));
		String top = properties.getProperty(StringDecoder.decode(""));
		String bottom = properties.getProperty(StringDecoder.decode(""));
		String left = properties.getProperty(StringDecoder.decode(""));
		String right = properties.getProperty(StringDecoder.decode(""));
		
		String freq = properties.getProperty(StringDecoder.decode(""));
		
		// fall back to an alternative key when the first one is absent
		if (freq == null) {
			freq = properties.getProperty(StringDecoder.decode(""));
		}
		
		String start = properties.getProperty(StringDecoder.decode(""));
		String size = properties.getProperty(StringDecoder.decode(""));
		String lineLen = properties.getProperty(StringDecoder.decode(""));
		String buscaDesconto = properties.getProperty(StringDecoder.decode(""));
		String criticaDesconto = properties.getProperty(StringDecoder.decode(""));
		String hasFontSize = properties.getProperty(StringDecoder.decode(""));
		String fontSize = properties.getProperty(StringDecoder.decode(""));
		String fontSizeNota = properties.getProperty(StringDecoder.decode(""));
		String espacoMarginal = properties.getProperty(StringDecoder.decode(""));
		String qtdeNumero = properties.getProperty(StringDecoder.decode(""));
		
		// With NOT_BLANK false, an absent key yields 0, but text that is present and not a number
		// throws NumberFormatException out of loadConfig.
		Integer borderInt = parseInteger(border, false);
		Integer topInt = parseInteger(top, false);
		Integer bottomInt = parseInteger(bottom, false);
		Integer leftInt = parseInteger(left, false);
		
		// right falls back to the already parsed top value, so top must be parsed first. For
		// example, top=10 with no right key gives right 10.
		Integer rightInt = parseIntegerOrDefault(right, topInt);
		Integer freqInt = parseIntegerOrDefault(freq, Integer.valueOf(0));
		Integer startInt = parseIntegerOrDefault(start, Integer.valueOf(91));
		Integer sizeInt = parseIntegerOrDefault(size, Integer.valueOf(9));
		Integer lineLenInt = parseInteger(lineLen, false);
		Integer buscaDescontoInt = parseInteger(buscaDesconto, false);
		Integer criticaDescontoInt = parseInteger(criticaDesconto, false);
		Boolean hasFontSizeBool = parseBooleanOrDefault(hasFontSize, false);
		// An absent or unparseable fontSize gives -4, while an absent hasFontSize gives false.
		Integer fontSizeInt = parseIntegerOrDefault(fontSize, new Integer(-4));
		Boolean fontSizeNotaBool = parseBooleanOrDefault(fontSizeNota, false);
		
		// The multiplier stays at one sixth (about 0.1667) when qtdeNumero is absent or blank.
		float widthMultiplier = 1 / 6f;
		
		// the value is a first number divided by each following one
		if (qtdeNumero != null && !qtdeNumero.trim().equals(StringDecoder.decode(""))) {
			String[] vals = qtdeNumero.split(StringDecoder.decode(""));
			// With parts "2", "4" and "5" the result is 2/4 = 0.5, then 0.5/5 = 0.1. A non-numeric
			// part throws NumberFormatException, and a part of 0 makes the float result infinite
			// or NaN.
			widthMultiplier = Float.parseFloat(vals[0]);

			for (int i = 1; i < vals.length; i++) {
				widthMultiplier /= Float.parseFloat(vals[i] != null ? vals[i].trim() : StringDecoder.decode(""));
			}
		}
		
		String hasBorder = properties.getProperty(StringDecoder.decode(""));
		String hasMargin = properties.getProperty(StringDecoder.decode(""));
		String downloadTransportadora = properties.getProperty(StringDecoder.decode(""));
		String hasIp = properties.getProperty(StringDecoder.decode(""));
		String transportadora = properties.getProperty(StringDecoder.decode(""));
		String priceLabel = properties.getProperty(StringDecoder.decode(""));
		String desc = properties.getProperty(StringDecoder.decode(""));
		String hasEcf = properties.getProperty(StringDecoder.decode(""));
		String nota = properties.getProperty(StringDecoder.decode(""));
		String ajuste = properties.getProperty(StringDecoder.decode(""));
		String ajustaFontes = properties.getProperty(StringDecoder.decode(""));
		String hasBorda = properties.getProperty(StringDecoder.decode(""));
		String printNFeContingencia = properties.getProperty(StringDecoder.decode(""));
		String printParcelasProduto = properties.getProperty(StringDecoder.decode(""));
		String printNFCe = properties.getProperty(StringDecoder.decode(""));
		String documentoAuxiliarNFSeClass = properties.getProperty(StringDecoder.decode(""));
		String printBarcode = properties.getProperty(StringDecoder.decode(""));
		
		Boolean printParcelasProdutoBool = parseBooleanOrDefault(printParcelasProduto, false);
		Boolean printNFCeBool = parseBooleanOrDefault(printNFCe, false);
		Boolean hasBorderBool = parseBooleanOrDefault(hasBorder, false);
		Boolean hasMarginBool = parseBooleanOrDefault(hasMargin, true);
		Boolean downloadTransportadoraBool = parseBooleanOrDefault(downloadTransportadora, false);
		// nota is the only integer that can reach the constructor as null, and only when its key
		// is absent. A present but empty value still gives 0.
		Integer notaInt = nota == null ? null : parseInteger(nota, false);
		Integer ajusteInt = parseInteger(ajuste, false);
		Boolean hasIpBool = parseBooleanOrDefault(hasIp, false);
		Boolean transportadoraBool = parseBooleanOrDefault(transportadora, true);
		Boolean priceLabelBool = parseBooleanOrDefault(priceLabel, false);
		Boolean descBool = parseBooleanOrDefault(desc, true);
		Boolean espacoMarginalBool = parseBooleanOrDefault(espacoMarginal, true);
		Boolean hasEcfBool = parseBooleanOrDefault(hasEcf, false);
		Boolean hasBordaBool = parseBooleanOrDefault(hasBorda, false);
		Boolean ajustaFontesBool = parseBooleanOrDefault(ajustaFontes, false);
		Boolean printNFeContingenciaBool = parseBooleanOrDefault(printNFeContingencia, true);
		Boolean printBarcodeBool = parseBooleanOrDefault(printBarcode, false);
		
		// The arguments are positional and many share a type, so their order must match the
		// constructor's parameters exactly. Swapping two ints or two booleans still compiles but
		// silently assigns the wrong settings.
		return new DocumentoAuxiliarConfig(
				freqInt.intValue(),
				borderInt.intValue(),
				topInt.intValue(),
				bottomInt.intValue(),
				leftInt.intValue(),
				rightInt.intValue(),
				lineLenInt.intValue(),
				buscaDescontoInt.intValue(),
				criticaDescontoInt.intValue(),
				hasBorderBool.booleanValue(),
				hasMarginBool.booleanValue(),
				downloadTransportadoraBool.booleanValue(),
				notaInt,
				ajusteInt.intValue(),
				ajustaFontesBool.booleanValue(),
				hasFontSizeBool.booleanValue(),
				fontSizeInt.intValue(),
				fontSizeNotaBool.booleanValue(),
				hasIpBool.booleanValue(),
				priceLabelBool.booleanValue(),
				startInt.intValue(),
				sizeInt.intValue(),
				transportadoraBool.booleanValue(),
				descBool.booleanValue(),
				hasBordaBool.booleanValue(),
				hasEcfBool.booleanValue(),
				espacoMarginalBool.booleanValue(),
				printNFeContingenciaBool.booleanValue(),
				printParcelasProdutoBool.booleanValue(),
				documentoAuxiliarNFSeClass,
				widthMultiplier,
				printNFCeBool.booleanValue(),
				printBarcodeBool.booleanValue());
	}
	
	/**
	 * A failed load throws before the put, so no entry is stored and the next call for that path
	 * tries again.
	 */
	public static DocumentoAuxiliarConfig getConfig(String path) throws Exception {
		DocumentoAuxiliarConfig config = configCache.get(path);
		
		if (config == null) {
			config = loadConfig(path);
			configCache.put(path, config);
		}
		
		return config;
	}
	
	/**
	 * Null or empty input throws IllegalArgumentException when NOT_BLANK is true and returns 0
	 * otherwise. Any other text goes to Integer.parseInt untrimmed, so " 5" throws
	 * NumberFormatException.
	 */
	private static Integer parseInteger(String value, boolean NOT_BLANK) {
		if (value == null || value.length() == 0) {
			if (NOT_BLANK) {
				throw new IllegalArgumentException(StringDecoder.decode(""));
			} else {
				return new Integer(0);
			}
		}
		
		return Integer.parseInt(value);
	}

	/**
	 * Prints one decoded string and splits another; it reads no configuration and leaves the cache
	 * untouched.
	 */
	public static void main(String[] args) {
		System.out.println(StringDecoder.decode(""));
		String d = StringDecoder.decode("");
		d.split(StringDecoder.decode(""));
	}
}
