/*
 * Prints an IPM-format NFS-e from its HTML form. generate removes span tags from the stored
 * document, cleans it and parses it as XML. It then reads a digit string from a fixed cell in the
 * nested table layout and renders it as an Interleaved 2 of 5 barcode image. That image goes under
 * "codigoBarras" in the report parameters, and the parsed document is handed to the parent
 * generator. Both orientation methods return the same portrait .jasper resource, and getRecordPath
 * points records at the html root.
 */
package com.evbenix.nfse.ipm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;

public class NFSeIPMDocumentPrint extends NFSeDocumentPrint {

    /**
     * Landscape requests get the portrait template too, so orientation never changes the layout.
     */
    protected String getModeloPaisagem(PrinterType tipo) {
        return "/ModeloDanfseRetratoIPM.jasper";
    }
    
    protected String getModeloRetrato(PrinterType tipo) {
        return "/ModeloDanfseRetratoIPM.jasper";
    }
    
    @Override
    public void generate(Document doc,  
    		Map<String, Object> parametros, DocumentPrint.Orientacao o, String path,
    		PrinterType impressoraTipo) {
        Document doc2 = null;
        try {
            // Removes opening span tags whose first attribute is a double-quoted class or style,
            // and every closing span, before Util.cleanHTML runs; spans with other attributes stay
            // in the text.
            String conteudoHTML = Util.cleanHTML(FilaScanner.extractDocument(doc).
                                    replaceAll("\\<span class\\=\\\"[^\\\"]*\\\"\\>", "").
                                    replaceAll("\\<span style\\=\\\"[^\\\"]*\\\"\\>", "").
                                    replaceAll("\\<\\/span\\>", ""));
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            // Não resolve entidades externas ao ler o HTML
            fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            doc2 = fabrica.newDocumentBuilder().parse(
                    new ByteArrayInputStream(
                    conteudoHTML.getBytes()));
            
            // The path starts at the html root and follows the exact nesting of tables; any change
            // in that layout makes selectSingleNode return null, and the getTextContent call then
            // throws, which ends up wrapped in a RuntimeException.
            String caminhoString = "html/body/center/table/tbody/tr/td/table"
                    + "/tbody/tr/td/table/tbody/tr[2]/td/table/tbody/tr/td[2]"
                    + "/table/tbody/tr[3]/td";
            // The first character of the trimmed cell text is dropped, so a trimmed value of
            // "*0123" becomes "0123"; an empty cell makes substring throw.
            String caminhoImagem = XPathAPI.selectSingleNode(doc2, caminhoString).
                    getTextContent().trim().
                    substring(1);
            // Final image height in pixels; the barcode, drawn with bar height 10, is stretched to
            // this height.
            int altura = 50;
            parametros.put("codigoBarras", 
                    criarCodigoBarras(caminhoImagem,altura));
        } catch (Exception ex) {
            // Any parsing, XPath or barcode failure stops printing here, so super.generate is
            // never reached with a half-built parameter map.
            throw new RuntimeException(ex);
        }
    	super.generate(doc2, parametros, o, path, impressoraTipo);
    }
	/**
	 * Builds the barcode without its human-readable text and with bar width 1, redraws it into an
	 * RGB image of the same width and the given height, and returns the JPEG bytes as an in-memory
	 * stream for the report.
	 */
	private InputStream criarCodigoBarras(String caminhoImagem, int altura)
	throws BarcodeException, OutputException, IOException {
            Barcode codigoBarras;
            codigoBarras = BarcodeFactory.createInt2of5(caminhoImagem);
            codigoBarras.setBarHeight(10);
            codigoBarras.setDrawingText(false);
            codigoBarras.setBarWidth(1);
            
            BufferedImage imgTemp = BarcodeImageHandler.getImage(codigoBarras);
            BufferedImage imgFinal = new BufferedImage(imgTemp.getWidth(), altura,BufferedImage.TYPE_INT_RGB);
            Graphics g = imgFinal.createGraphics();
            // Passing altura as the target height scales the source image vertically while its
            // width stays unchanged.
            g.drawImage(imgTemp, 0, 0, imgTemp.getWidth(), altura, null);
            
            BufferedImage image = imgFinal;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            image.flush();
            image = null;
            return new ByteArrayInputStream(out.toByteArray());
	}
    /**
     * "/html" matches the root element of the parsed HTML document that generate passes to the
     * parent.
     */
    protected String getRecordPath() {
        return "/html";
    }
}
