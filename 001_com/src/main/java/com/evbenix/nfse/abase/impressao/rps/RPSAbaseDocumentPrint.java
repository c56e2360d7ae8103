/*
 * Supplies the same compiled report template for portrait and landscape, whatever the printer
 * type, and points the base printer at the declaration node under Rps as the record path.
 */
package com.evbenix.nfse.abase.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAbaseDocumentPrint extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloRPSRetratoAbase.jasper";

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
        return "/Rps/InfDeclaracaoPrestacaoServico";
    }
}
