/*
 * Configures the inherited NFS-e print flow for Governa2 RPS records. It names the report
 * template, the XPath that selects each record and the node names that get line-break handling,
 * and supplies the raw bytes to print.
 */
package com.evbenix.nfse.governa2.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RPSGoverna2DocumentPrint extends NFSeDocumentPrint {

    private static final Logger LOGGER = Logger.getLogger(RPSGoverna2DocumentPrint.class);
    private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

    /**
     * Landscape and portrait resolve to the same portrait template for every printer type.
     */
    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    @Override
    protected String getRecordPath() {
        // local-name() matches RPS under G2KA whatever namespace prefix the document uses.
        return "//*[local-name()='G2KA']/*[local-name()='RPS']";
    }

    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        return new String[]{"Descricao", "DescricaoServico", "Z"};
    }

    @Override
    public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath, PrinterType printerType, String pathForManyModels) {
        // Line breaks are added to doc and params before the superclass fills the report.
        adicionarQuebraLinhaImpressao(doc, params);
        super.generate(doc, params, orientation, reportPath, printerType, pathForManyModels);        
    }

    @Override
    protected byte[] getDadosImpressao(IDocumento documento) {
        byte[] dadosImpressao;
        // A null document gives an empty byte array after logging, instead of an exception.
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
        } else {
            dadosImpressao = documento.getDadosOriginais();
        }
        return dadosImpressao;
    }
}
