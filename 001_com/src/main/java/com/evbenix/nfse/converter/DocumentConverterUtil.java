package com.evbenix.nfse.converter;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.TCLProcessor;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Stateless helper that converts NFSe documents, either XML to XML through an XSL stylesheet or
 * TXT to XML through a TCL layout followed by an XSL stylesheet.
 */
public final class DocumentConverterUtil {
	private static final Logger LOGGER = Logger.getLogger(DocumentConverterUtil.class);
	
	private static com.evbenix.nfse.converter.DocumentConverterUtil instance;

	/**
	 * Default constructor
	 */
	private DocumentConverterUtil() {

	}

	/**
	 * Gets the instance of DocumentConverterUtil
	 * 
	 * @return DocumentConverterUtil shared instance, created on first call
	 */
	public static com.evbenix.nfse.converter.DocumentConverterUtil getInstance() {
		// The instance is created lazily on the first call and the same one is returned
		// afterwards.
		if(instance == null) {
			instance = new com.evbenix.nfse.converter.DocumentConverterUtil();
		}

		return instance;
	}
	
	/**
	 * Convert a xml document to another xml document
	 * 
	 * @param byte[] document, String xslPath, String xslName
	 * @return byte[] converted document
	 */
	public byte[] convertXmlToXml(byte[] documento, String pathXsl, String fileXsl) {
		return convertXmlToXml(documento, pathXsl, fileXsl, null);
	}
	
	/**
	 * Convert a xml document to another xml document
	 * 
	 * @param byte[] document, String xslPath, String xslName, Map<String, String> parametros
	 * @return byte[] converted document
	 */
	public byte[] convertXmlToXml(byte[] documento, String pathXsl, String fileXsl, Map<String, String> parametros) {
		Document doc = null;
		String xmlTransformado = "";
		Charset charsetSaida = Charset.defaultCharset();

		try {
			// The encoding is guessed from the raw bytes. It is then used to serialize the
			// parsed document for the transform.
			String encoding = XMLUtil.guessEncoding(documento);

			doc = XMLUtils.parse(new ByteArrayInputStream(documento));

			TransformerFactory tFactory = TransformerFactory.newInstance();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			File f = new File(pathXsl, fileXsl);
			InputStream xsl = new FileInputStream(f);

			Transformer transformer = tFactory.newTransformer(new StreamSource(xsl));
			
			// Parameters are set only when the map is non-null and non-empty. Each key becomes an
			// XSL parameter name.
			if(parametros != null && !parametros.isEmpty()) {
				for (Map.Entry<String, String> entry : parametros.entrySet()) {
					transformer.setParameter(entry.getKey().toString(), entry.getValue());
				}
			}
			
			// The parsed DOM is serialized back to text, so the transformer reads a character
			// stream rather than the DOM itself.
			StringReader s = new StringReader(FilaScanner.extractDocument(doc, encoding));

			transformer.transform(new StreamSource(s), result);
			
			charsetSaida = Charset.forName(transformer.getOutputProperty(OutputKeys.ENCODING));
			xmlTransformado = new String(baos.toByteArray(), charsetSaida);
			xsl.close();

		} catch(Exception ex) {
			// On any failure the whole input is logged and xmlTransformado stays "", so the caller
			// receives an empty array.
			LOGGER.error("Nao foi possivel efetuar a conver\u00e7\u00e3o do arquivo: " + new String(documento), ex);
		}

		// getBytes uses the transformer output encoding, the same one used to decode it.
		return xmlTransformado.getBytes(charsetSaida);
	}
	
	/**
	 * Convert a txt document to xml document
	 * 
	 * @param byte[] document, String path, String tclName, String xslName
	 * @return byte[] converted document
	 */
	public byte[] convertTxtToXml(byte[] documento, String pathTcl, String fileTcl, String fileXsl) {
		// Returns null when the TCL step fails, unlike convertXmlToXml, which returns an empty
		// array.
		byte[] byteDoc = null;

		try {
			InputStream is = new ByteArrayInputStream(documento);
			File f = new File(pathTcl, fileTcl);
			InputStream tclIs = new FileInputStream(f);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			TCLProcessor tclProcessor = new TCLProcessor();

			tclProcessor.Txt2XML(is, tclIs, baos);

			// The XSL file is resolved in the pathTcl directory, and no XSL parameters are passed.
			byteDoc = convertXmlToXml(baos.toByteArray(), pathTcl, fileXsl);

		} catch (Exception ex) {
			LOGGER.error("Nao foi possivel efetuar a conver\u00e7\u00e3o do arquivo: " + new String(documento), ex);
		}

		return byteDoc;
	}
}
