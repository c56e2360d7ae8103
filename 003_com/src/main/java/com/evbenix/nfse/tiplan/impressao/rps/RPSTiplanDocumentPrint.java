/*
 * Sets up RPS printing: both orientation lookups return one portrait RPS Jasper template held in a
 * constant, and the record path is /Rps.
 */
package com.evbenix.nfse.tiplan.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSTiplanDocumentPrint extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloRPSRetratoTiplan.jasper";

    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getRecordPath()
    {
        return "/Rps";
    }
}
