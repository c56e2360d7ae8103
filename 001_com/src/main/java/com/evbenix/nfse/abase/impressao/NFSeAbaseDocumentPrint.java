/*
 * Chooses the Jasper template for printing an NFSe. A fixed portrait template serves both
 * orientations, and records are read from /CompNfse. generate switches to an error template when
 * the root element has no direct Nfse child that has child nodes.
 */
package com.evbenix.nfse.abase.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NFSeAbaseDocumentPrint extends NFSeDocumentPrint {

    private final static Logger LOGGER = Logger.getLogger(NFSeAbaseDocumentPrint.class);
    //Layout padrão
    private final static String REPORT_PATH = "/ModeloDanfseRetratoAbase.jasper";

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        // Landscape and portrait return the same template for every printer type.
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    @Override
    protected String getRecordPath() {
        return "/CompNfse";
    }

    @Override
    public void generate(Document doc, Map<String, Object> params,
            DocumentPrint.Orientacao orientacao, String modeloVetor, PrinterType pt) {

        Element tagNFSe = null;
        try {
            // The XPath is relative to the root element, so only a direct Nfse child counts; on an
            // XPath error tagNFSe stays null and the error template is picked.
            tagNFSe = (Element) XPathAPI.selectSingleNode(doc.getDocumentElement(), "Nfse");
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);

        }

        if (tagNFSe != null && tagNFSe.hasChildNodes()) {
            // Writing ModeloReport mutates the caller's map before the parent's generate runs.
            params.put("ModeloReport", REPORT_PATH);
        } else {
            params.put("ModeloReport", "/ModeloDanfseRetratoAbaseErro.jasper");
        }

        super.generate(doc, params, orientacao, modeloVetor, pt);
    }
}
