/*
 * Configures Betha RPS printing: both orientations use the same portrait RPS template, and the
 * record path it supplies is /Rps/InfRps.
 */
package com.evbenix.nfse.betha.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSBethaDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoBetha.jasper";

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }


    protected String getRecordPath() {
        return "/Rps/InfRps";
    }
}
