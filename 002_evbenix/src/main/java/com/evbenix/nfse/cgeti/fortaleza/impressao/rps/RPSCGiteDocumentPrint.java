/*
 * Prints an RPS with one portrait Jasper report for both orientations, whatever the printer type,
 * and gives "/Rps/InfRps" as the record path in place of the parent's.
 */
package com.evbenix.nfse.cgeti.fortaleza.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSCGiteDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoCGite.jasper";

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
        return "/Rps/InfRps";
    }

}
