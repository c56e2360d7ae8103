/*
 * Points the shared NFSe print flow at the Lexsom RPS report: records are read from /Rps/InfRps,
 * and the same portrait template serves both orientations for every printer type.
 */
package com.evbenix.nfse.lexsom.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSLexsomDocumentPrint
extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloRPSRetratoLexsom.jasper";

    @Override
    protected String getRecordPath() {
        return "/Rps/InfRps";
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloRPSRetratoLexsom.jasper";
    }

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloRPSRetratoLexsom.jasper";
    }

}
