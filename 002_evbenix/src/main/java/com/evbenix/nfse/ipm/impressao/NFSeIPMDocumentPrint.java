/*
 * Turns an HTML NFS-e rendering into report parameters and then hands off to the shared report
 * generator. generate serializes the incoming document and strips span tags. It then runs the text
 * through Util.cleanHTML, re-parses it as XML and probes fixed XPath positions to choose a Jasper
 * template. For layouts other than the QR-code one, it also renders a barcode image from the
 * number cell it found. Both template getters return the same portrait file, whatever orientation
 * is requested.
 */
package com.evbenix.nfse.ipm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeIPMDocumentPrint extends NFSeDocumentPrint {

	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoIPM.jasper";
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoIPM.jasper";
	}

	/**
	 * Exceptions from serializing, parsing, XPath or barcode rendering are all rethrown as
	 * RuntimeException, so super.generate runs only with a fully parsed document.
	 */
	@Override
	public void generate(final Document doc, final Map<String, Object> _params,
			final DocumentPrint.Orientacao orientation, final String _jasperRes,
			final PrinterType printerType) {
		Document ndoc;
		try {
			String docS = FilaScanner.extractDocument(doc, "UTF-8");
			// remove as tags span antes de interpretar o HTML
			String pattern = "\\<span class\\=\\\"[^\\\"]*\\\"\\>";
			docS = docS.replaceAll(pattern, "");
			pattern = "\\<span style\\=\\\"[^\\\"]*\\\"\\>";
			docS = docS.replaceAll(pattern, "");

			pattern = "\\<\\/span\\>";
			docS = docS.replaceAll(pattern, "");
			docS = Util.cleanHTML(docS);
			// The parser has external general and parameter entities, external DTD loading,
			// XInclude and entity-reference expansion turned off, so it reads only the cleaned
			// string.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			ndoc = dbf.newDocumentBuilder()
					.parse(new ByteArrayInputStream(docS.getBytes("UTF-8")));

			// The checks run in a fixed order. An img at the QR-code position selects template 5
			// and skips the barcode. Otherwise the shallow number cell sets no template here. A
			// div at the deeper position selects template 3, or template 4 if the CNPJ div[2] also
			// exists. If neither is present, the deeper cell without div selects template 2.
			if (isModeloImpressao5(ndoc)) {
				_params.put("ModeloReport", "/ModeloDanfseRetratoIPM5.jasper");
			} else {
				Node nroCod = XPathAPI
						.selectSingleNode(
								ndoc,
								"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td");
				if (nroCod == null) {
					nroCod = XPathAPI
							.selectSingleNode(
									ndoc,
									"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td/div");
					if (nroCod == null) {
						nroCod = XPathAPI
								.selectSingleNode(
										ndoc,
										"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/table/tbody/tr[3]/td");
						_params.put("ModeloReport",
								"/ModeloDanfseRetratoIPM2.jasper");
					} else {
						Node cnpjCod = XPathAPI
								.selectSingleNode(
										ndoc,
										"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr/td/div[2]");
						if (cnpjCod == null)
							_params.put("ModeloReport",
									"/ModeloDanfseRetratoIPM3.jasper");
						else
							_params.put("ModeloReport",
									"/ModeloDanfseRetratoIPM4.jasper");

					}
				}
				// Only the first character of the trimmed cell text is dropped, so " N12345 "
				// becomes "12345" before being encoded.
				_params.put("codigoBarras", criarCodigoBarras(nroCod
						.getTextContent().trim().substring(1), 50));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		super.generate(ndoc, _params, orientation, _jasperRes, printerType);
	}

	/**
	 * The layout counts as model 5 exactly when an img element exists at that nested table
	 * position.
	 */
	private boolean isModeloImpressao5(Document ndoc)
			throws TransformerException {
		Node qrCode = XPathAPI
				.selectSingleNode(
						ndoc,
						"html/body/center/table/tbody/tr/td/table/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td/table/tbody/tr/td[2]/img");
		if (qrCode != null)
			return true;
		return false;
	}

	/**
	 * Builds an Interleaved 2 of 5 barcode with 1-pixel bars and no caption at bar height 10. It
	 * then stretches that image vertically onto a new RGB canvas of the same width and the given
	 * height, so altura 50 yields a 50-pixel-tall image. The result is returned as JPEG bytes.
	 */
	private byte[] criarCodigoBarras(String texto, int altura)
			throws BarcodeException, OutputException, IOException {
		Barcode barcode;
		barcode = BarcodeFactory.createInt2of5(texto);
		barcode.setBarHeight(10);
		barcode.setDrawingText(false);
		barcode.setBarWidth(1);
		BufferedImage image = BarcodeImageHandler.getImage(barcode);
		BufferedImage newImage = new BufferedImage(image.getWidth(), altura, BufferedImage.TYPE_INT_RGB);

		Graphics2D graph = newImage.createGraphics();
		graph.drawImage(image, 0, 0, image.getWidth(), altura, null);

		image = newImage;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", baos);
		image.flush();
		image = null;
		return baos.toByteArray();
	}

	/**
	 * Records for the report are read from the root html element of the parsed document.
	 */
	protected String getRecordPath() {
		return "/html";
	}

}
