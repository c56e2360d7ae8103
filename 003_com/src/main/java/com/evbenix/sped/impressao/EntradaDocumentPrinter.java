/*
 * Renders a received XML document as a PDF with JasperReports. generate parses the bytes with one
 * shared DocumentBuilder and builds report parameters: a path derived from the optional file
 * prefix, a status description, and a DocumentoAuxiliarConfig from DocumentoAuxiliarConfigFactory.
 * It then moves the child text of each element with the looked-up tag name into a new sibling
 * element. Finally it fills the compiled report read from disk and writes the PDF into the
 * caller's stream. preview wraps generate for a DocumentoEntrada and returns the PDF bytes.
 */
package com.evbenix.sped.impressao;

import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public final class EntradaDocumentPrinter {
	private static final Logger log = Logger.getLogger(EntradaDocumentPrinter.class);
	/**
	 * One parser is shared by all calls to generate. DocumentBuilder is not thread-safe, so every
	 * parse goes through the synchronized block on it.
	 */
	private static final DocumentBuilder documentBuilder;
	
	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// received documents must not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Also skips fetching an external DTD named in a DOCTYPE, so parsing needs no outside
			// files or network.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// Throwing here fails class initialization with ExceptionInInitializerError, so the
			// class cannot be used with a parser lacking these settings.
			throw new RuntimeException(e);
		}
	}
	
	public static void generate(String num, byte [] data, DocumentoEntradaStatus status, String filePrefix, ByteArrayOutputStream output) throws SAXException, IOException, ParserConfigurationException, JRException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);

		Document doc;

		// The lock covers only the parse; the resulting Document belongs to this call alone.
		synchronized (documentBuilder) {
			doc = documentBuilder.parse(bais);
		}
		
		// RETRATO is the only orientation for which openReportStream opens a file; any other would
		// return null.
		DocumentPrint.Orientacao report = DocumentPrint.Orientacao.RETRATO;
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		String filename = StringDecoder.decode("");
		String filePrefix_1 = filePrefix;

		// A null prefix keeps the base filename. Otherwise a decoded separator and the prefix are
		// appended, and this one filename then selects both the config file and the report file
		// below.
		if (filePrefix != null) {
			filename = new StringBuilder(String.valueOf(filename)).append(StringDecoder.decode("")).append(filePrefix_1).toString();
		}

		// This parameter is a canonical base directory with the filename appended;
		// getCanonicalPath may throw IOException, which generate declares.
		param.put(StringDecoder.decode(""), new StringBuilder(String.valueOf(
			new File(StringDecoder.decode("")).getCanonicalPath())
		).append(filename).toString());
		
		// Any status other than the four checked below, including null, keeps this initial
		// description.
		String statusDesc = StringDecoder.decode("");
		
		if (status == DocumentoEntradaStatus.RECEBIDO) {
			statusDesc = StringDecoder.decode("");
		} else if (status == DocumentoEntradaStatus.VERIFICADO_INVALIDO) {
			statusDesc = StringDecoder.decode("");
		} else if (status == DocumentoEntradaStatus.VERIFICADO_VALIDO) {
			statusDesc = StringDecoder.decode("");
		} else if (status == DocumentoEntradaStatus.CANCELADO) {
			statusDesc = StringDecoder.decode("");
		}
		
		param.put(StringDecoder.decode(""), statusDesc);
		
		NodeList dets = doc.getElementsByTagName(StringDecoder.decode(""));
		dets.getLength();
		
		for (int i = 0; i < dets.getLength(); i++) {
			Node det = dets.item(i);
			
			Node infAdic = null;
			
			try {
				infAdic = XPathAPI.selectSingleNode(det, StringDecoder.decode(""));
			} catch (TransformerException e) {
				// An XPath failure is only printed and leaves infAdic null, so that element is
				// skipped instead of aborting the report.
				e.printStackTrace();
			}
			
			// move the node's text into a new sibling element placed right after it
			if (infAdic != null && infAdic.getTextContent() != null && !infAdic.getTextContent().equals(StringDecoder.decode(""))) {
				Node divS = doc.createElement(StringDecoder.decode(""));
				Node spanS = doc.createElement(StringDecoder.decode(""));
				
				divS.appendChild(spanS);
				
				Node impostosSpan = doc.createElement(StringDecoder.decode(""));
				
				spanS.appendChild(impostosSpan);
				
				Element contS = doc.createElement(StringDecoder.decode(""));
				
				spanS.appendChild(contS);
				
				// The text is copied here because the original node is removed from det further
				// down.
				contS.setTextContent(infAdic.getTextContent());
				
				Element liSpan = doc.createElement(StringDecoder.decode(""));
				
				liSpan.setTextContent(StringDecoder.decode(""));
				
				divS.appendChild(liSpan);
				
				Element liSpan2 = doc.createElement(StringDecoder.decode(""));
				
				liSpan2.setTextContent(StringDecoder.decode(""));
				
				divS.appendChild(liSpan);
				divS.appendChild(liSpan2);
				
				// det keeps its other children. When det has no next sibling, insertBefore with
				// null appends divS at the end of the parent.
				det.removeChild(infAdic);
				
				det.getParentNode().insertBefore(divS, det.getNextSibling());
			}
		}
		
		// The data source walks the modified document, so the report sees the rewritten elements
		// rather than the original ones.
		JRXmlDataSource ds = new JRXmlDataSource(doc, StringDecoder.decode(""));
		
		String reportFilename = filename + StringDecoder.decode("");
	
		File file = new File(StringDecoder.decode(""), reportFilename);
		
		// The config path is the report file's absolute path with one decoded substring replaced
		// by another, so the properties file sits beside the report under a derived name.
		String jasperFilename = file.getAbsolutePath().replace(StringDecoder.decode(""), StringDecoder.decode(""));
			
		try {
			DocumentoAuxiliarConfig config = DocumentoAuxiliarConfigFactory.getConfig(jasperFilename);
	        param.put(StringDecoder.decode(""), config);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		// The same base filename picks the report file; if it is missing, openReportStream throws
		// a RuntimeException.
		InputStream reportStream = openReportStream(filename, report, PrinterType.NAO_MATRICIAL);
    	JasperPrint jasperPrint = JasperFillManager.fillReport(reportStream, param, ds);
    	reportStream.close();
    	
    	JasperExportManager.exportReportToPdfStream(jasperPrint, output);
    	
    	output.flush();
    	// Closing a ByteArrayOutputStream has no effect on its contents, so preview can still read
    	// the bytes afterwards.
    	output.close();
	}
	
	/**
	 * Writes to an in-memory stream using a fixed decoded prefix. Every checked exception from
	 * generate is rethrown wrapped in a RuntimeException, so callers get either the PDF bytes or
	 * an unchecked failure.
	 */
	public static byte[] preview(DocumentoEntrada documento) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
		try {
			generate(String.valueOf(documento.getNumeroProtocolo()), documento.getData(), documento.getStatus(), StringDecoder.decode(""), output);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		} catch (JRException e) {
			throw new RuntimeException(e);
		}
		
		return output.toByteArray();
	}
	
	/**
	 * Opens the report name plus a decoded suffix inside a decoded directory, and only for
	 * RETRATO; any other orientation returns null. A missing file becomes a RuntimeException.
	 */
	private static InputStream openReportStream(final String report, DocumentPrint.Orientacao orientation, PrinterType printerType) {
		if (orientation == DocumentPrint.Orientacao.RETRATO) {
			final String filename = report + StringDecoder.decode("");
			final File file = new File(StringDecoder.decode(""), filename);
			InputStream is = null;

			try {
				is = new FileInputStream(new File(file.getCanonicalPath()));
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
			
			return is;
		}
		
		return null;
	}
}
