/*
 * Points RPS printing at one template for both orientations, ignoring printer type, and sets the
 * record path the base print class reads.
 */
package com.evbenix.nfse.quality.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSQualityDocumentPrint extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloRPSRetratoQuality.jasper";

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    /**
     * Names recibo, the element that the rps input types attach their fields to.
     */
    @Override
    protected String getRecordPath() {
        return "/recibo";
    }


}
