/*
 * Static helpers for NFS-e data. They look up municipalities through the municipality DAO and read
 * mappings and formats from properties files that getPropertie reloads on every call. Other
 * helpers sum and format numeric XML values, turn HTML into XML with HtmlCleaner, and swap a
 * configurable line-break marker for each municipality.
 */
package com.evbenix.nfse.util;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Municipio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleXmlSerializer;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class Util {
	
	private static final Logger logger = Logger.getLogger(Util.class);
	
	/**
	 * Returns null both for a null code and when no municipality has that code.
	 */
	public static String getUfByCodigoIBGE(Integer codigoIBGE) {
		
		if (null == codigoIBGE) {
			return null;
		}
		
		Municipio municipio = 
				AbstractDAOFactory.getFactory()
						.getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
		
		if(municipio != null) {
			return municipio.getUf().getSigla();
		}
		
		return null;
		
	}
	
	public static String getMunicipioByCodigoIBGE(Integer codigoIBGE) {
		if (null == codigoIBGE) {
			return null;
		}
		Municipio municipio = 
				AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
		if(municipio != null) {
			return municipio.getNome();
		}
		return null;
	}

	/**
	 * The properties file path is built from the trimmed, lower-cased state and city names. The
	 * key is the city code. With a mapping 123=456, the code 123 yields 456. Without a file or
	 * entry, the input code is returned. A non-numeric value throws NumberFormatException.
	 */
	public static Integer deParaCodigoCidades(Integer codigoCidade, String siglaUF, String nomeCidade) {
		String result = getPropertie(new StringBuilder(StringDecoder.decode(""))
				.append(siglaUF.trim().toLowerCase())
				.append(StringDecoder.decode("")).append(nomeCidade.trim().toLowerCase())
				.append(StringDecoder.decode("")).toString(), String.valueOf(codigoCidade));
		if(result != null && !result.isEmpty()) {
			return Integer.parseInt(result);
		}
		return codigoCidade;
	}
	
	/**
	 * Looks up a DecimalFormat pattern for the code in a fixed properties file. The registration
	 * must parse as an int; with pattern 000000, 42 becomes 000042. If no pattern is found, the
	 * input is returned unchanged.
	 */
	public static String retornarInscricaoMunicipalFormatada(Integer codigo, String inscricaoMunicipal) {
		
		String result = StringDecoder.decode("");
		if((result = getPropertie(result, String.valueOf(codigo))) != null && !result.isEmpty()) {
			DecimalFormat df = new DecimalFormat(result);
			inscricaoMunicipal = df.format(Integer.parseInt(inscricaoMunicipal));
		}
		return inscricaoMunicipal;
		
	}
	
	/**
	 * Reloads the file on every call. It returns null when the file does not exist, the key is
	 * absent, or reading fails, so callers must treat null as not found.
	 */
	public static String getPropertie(String file, String key) {
		
		try {
			
			Properties p = new Properties();
			File f = new File(file);
			f.exists();
			if(!f.exists()) {
				logger.error(new StringBuilder(StringDecoder.decode("")).append(file).append(StringDecoder.decode("")).toString());
				return null;
			}
			p.load(new FileInputStream(f));
			if(p.get(String.valueOf(key)) == null) return null;
			return (String) p.get(key);
		} catch (FileNotFoundException e) {
			logger.error(e);
			return null;
		} catch (IOException e) {
			logger.error(e);
			return null;
		}
		
	}
	
	private Util() {
		// do nothing
	}

	/**
	 * Maps a fixed set of byte values to fixed descriptions. Any other value falls through to a
	 * default string.
	 */
	public static String getDescricaoUF(Byte uf) {
		if(uf == 12) {
			return StringDecoder.decode("");
		} else if(uf == 27) {
			return StringDecoder.decode("");
		} else if(uf == 13) {
			return StringDecoder.decode("");
		} else if(uf == 16) {
			return StringDecoder.decode("");
		} else if(uf == 29) {
			return StringDecoder.decode("");
		} else if(uf == 23) {
			return StringDecoder.decode("");
		} else if(uf == 53) {
			return StringDecoder.decode("");
		} else if(uf == 32) {
			return StringDecoder.decode("");
		} else if(uf == 52) {
			return StringDecoder.decode("");
		} else if(uf == 21) {
			return StringDecoder.decode("");
		} else if(uf == 31) {
			return StringDecoder.decode("");
		} else if(uf == 51) {
			return StringDecoder.decode("");
		} else if(uf == 50) {
			return StringDecoder.decode("");
		} else if(uf == 15) {
			return StringDecoder.decode("");
		} else if(uf == 25) {
			return StringDecoder.decode("");
		} else if(uf == 26) {
			return StringDecoder.decode("");
		} else if(uf == 22) {
			return StringDecoder.decode("");
		} else if(uf == 41) {
			return StringDecoder.decode("");
		} else if(uf == 33) {
			return StringDecoder.decode("");
		} else if(uf == 24) {
			return StringDecoder.decode("");
		} else if(uf == 11) {
			return StringDecoder.decode("");
		} else if(uf == 14) {
			return StringDecoder.decode("");
		} else if(uf == 43) {
			return StringDecoder.decode("");
		} else if(uf == 42) {
			return StringDecoder.decode("");
		} else if(uf == 28) {
			return StringDecoder.decode("");
		} else if(uf == 35) {
			return StringDecoder.decode("");
		} else if(uf == 17) {
			return StringDecoder.decode("");
		}
		return StringDecoder.decode("");
	}
	
	/**
	 * Adds up, over every node in the list, the number found at the given XPath. Unparseable text
	 * is logged and skipped, so 10.5, abc and 2 give 12.5. Nodes with no match add nothing.
	 */
	public static double getTotal(NodeList nodos, String xPL) throws TransformerException {
		double total = 0d;
		for(int i = 0; i < nodos.getLength(); i++) {
			Node resultado = XPathAPI.selectSingleNode(nodos.item(i), xPL);
			if(resultado != null) {
				String str = resultado.getTextContent();
				try {
					total += Double.parseDouble(str);
				} catch(NumberFormatException nfE) {
					logger.error(nfE.getMessage(), nfE);
				}
			}
		}
		return total;
	}
	
	/**
	 * After a fixed replacement, a three-character value gets a fixed prefix. A fixed separator is
	 * then inserted after the first two characters. Input shorter than two characters makes
	 * substring throw.
	 */
	public static String formatItemListaServico(String  itemListaServico) {
		itemListaServico = itemListaServico.replace(StringDecoder.decode(""), StringDecoder.decode(""));
		if(itemListaServico.length() == 3) {
			itemListaServico = (new StringBuilder(StringDecoder.decode(""))).append(itemListaServico).toString();
		}
		return (new StringBuilder(String.valueOf(itemListaServico.substring(0, 2))))
				.append(StringDecoder.decode(""))
				.append(itemListaServico.substring(2)).toString();
		
	}
	
	/**
	 * Three regex replacements clean the raw text before HtmlCleaner parses it, and one more is
	 * applied to the serialized XML. getBytes uses the platform default charset.
	 */
	public static String cleanHTML(String html) throws IOException {
		CleanerProperties props = new CleanerProperties();
        HtmlCleaner cleaner = new HtmlCleaner(props);
        html = html.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        html = html.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        html = html.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        TagNode node = cleaner.clean(new ByteArrayInputStream(html.getBytes()));
        SimpleXmlSerializer serial = new SimpleXmlSerializer(props);
        html = serial.getAsString(node);
        html = html.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        return html;
	}
	
	/**
	 * The marker comes from the main configuration, or a default. The per-municipality setting
	 * picks the replacement: null or empty uses a fixed string, two fixed values give CRLF and LF,
	 * and any other value is inserted as is.
	 */
	public static String adicionarCaracterQuebraLinha(Integer idMunicipio, String texto) {
		
		if (texto == null) {
			return null;
		}
	
		if (idMunicipio == null) {
			return texto;
		}
		
		String marcador = Main.getProperty(StringDecoder.decode(""));
		if(marcador == null) {
			marcador = StringDecoder.decode("");
		}
		
		String valor = ConfiguracaoNFSe.retornarPropriedade(
				String.valueOf(idMunicipio), StringDecoder.decode(""));
		
		if (valor == null || valor.isEmpty()) {
			return texto.replace(marcador, StringDecoder.decode(""));
		} else if ((StringDecoder.decode("")).equals(valor)) {
			return texto.replace(marcador, "\r\n");
		} else if ((StringDecoder.decode("")).equals(valor)) {
			return texto.replace(marcador, "\n");
		} else {
			return texto.replace(marcador, valor);
		}
		
	}
	
}
