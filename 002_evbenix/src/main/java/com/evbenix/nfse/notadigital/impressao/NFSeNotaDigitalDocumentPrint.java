/*
 * Configures the shared service-invoice report generation for this layout. A single compiled
 * Jasper report serves both page orientations. Records are selected by element local names,
 * whatever their namespace. The print data is the document's stored original bytes. Before handing
 * over to the parent generate, it inserts line breaks into the nodes named by
 * getNomeDosNodesQuebraLinha.
 */
package com.evbenix.nfse.notadigital.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe para geração de documentos através do mecanismo do Jasper Report
 */
public class NFSeNotaDigitalDocumentPrint extends NFSeDocumentPrint {
    private final static Logger LOGGER = Logger.getLogger(NFSeNotaDigitalDocumentPrint.class);

    private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

    /**
     * Returns the same report path as the portrait method, so printer type and orientation do not
     * change the layout.
     */
    @Override
    protected String getModeloPaisagem(PrinterType printer) {
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printer) {
        return REPORT_PATH;
    }

    @Override
    protected String getRecordPath() {
        // local-name() matches RPS elements under G2KA regardless of namespace prefix.
        return "//*[local-name()='G2KA']/*[local-name()='RPS']"; //$NON-NLS-1$
    }

    @Override
    protected byte[] getDadosImpressao(IDocumento documento) {
        byte[] dadosImpressao;
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            // A null document yields an empty UTF-8 byte array after logging, instead of a null
            // result.
            dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
        }
        else {
            dadosImpressao = documento.getDadosOriginais();
        }
        return dadosImpressao;
    }

    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        // Nodes whose text receives print line breaks.
        return new String[] { "Descricao", "DescricaoServico", "Z" };
    }

    @Override
    public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath, PrinterType printer, String recordPath) {
        // Line breaks must be written into the DOM before super.generate builds the report from
        // it.
        adicionarQuebraLinhaImpressao(doc, params);
        super.generate(doc, params, orientation, reportPath, printer, recordPath);
    }

}
