/*
 * Picks the compiled Jasper template used to print an e-Governe RPS; the same portrait template
 * serves both orientations, whatever printer type is passed in.
 */
package com.evbenix.nfse.egoverne.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSEGoverneDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoEGoverne.jasper";

    /**
     * The landscape request returns the portrait template too, so the printer type never changes
     * the layout.
     */
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getRecordPath() {
        return "NotaFiscal";
    }
}
