/*
 * Sets up NFSe printing for this layout on top of NFSeDocumentPrint. Both orientation hooks use
 * the same Jasper report, and records are picked by an XPath over RPS elements. The bytes to print
 * are the document's original data, and generate adjusts line breaks in the DOM before the
 * inherited rendering runs.
 */
package com.evbenix.nfse.ceiss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe responsável pela impressão geral da NFSe.
 *
 */
public class NFSeCeissDocumentPrint extends NFSeDocumentPrint {
    private static final Logger LOGGER = Logger.getLogger(NFSeCeissDocumentPrint.class);

    /**
     * Returned by both getModeloPaisagem and getModeloRetrato, so both orientations use this
     * report for every printer type.
     */
    private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getModeloPaisagem(final PrinterType printerType) {
        return REPORT_PATH;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getModeloRetrato(final PrinterType printerType) {
        return REPORT_PATH;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getRecordPath() {
        // Matching on local-name() finds RPS elements under G2KA whether or not the XML uses a
        // namespace prefix.
        return "//*[local-name()='G2KA']/*[local-name()='RPS']";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected byte[] getDadosImpressao(final IDocumento documento) {
        // A null document is logged and yields the bytes of an empty string, never null.
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            return "".getBytes(Charset.forName("UTF-8"));
        }
        return documento.getDadosOriginais();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        return new String[]{"Descricao", "DescricaoServico", "Z"};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void generate(final Document doc, final Map<String, Object> params, final DocumentPrint.Orientacao orientation, final String reportPath, final PrinterType printerType, final String recordPath) {
        // Runs before super.generate so that the DOM and params are already adjusted when the
        // inherited code renders them.
        adicionarQuebraLinhaImpressao(doc, params);
        super.generate(doc, params, orientation, reportPath, printerType, recordPath);
    }

}
