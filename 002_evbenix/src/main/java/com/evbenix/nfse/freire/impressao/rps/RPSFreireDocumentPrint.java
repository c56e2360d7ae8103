/*
 * Supplies the Freire RPS print settings to the shared NFSe print base: one compiled report
 * template for both page orientations, and the XML path of each record.
 */
package com.evbenix.nfse.freire.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSFreireDocumentPrint extends NFSeDocumentPrint {
    
    /**
     * Both orientation methods return this portrait template, so landscape requests are printed in
     * portrait too.
     */
    private static final String REPORT_PATH = "/ModeloRPSRetratoFreire.jasper";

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
        // The report reads its data from each InfDeclaracaoPrestacaoServico element under the Rps
        // root.
        return "/Rps/InfDeclaracaoPrestacaoServico";
    }
    
}
