/*
 * Serves the RPS portrait report for both orientations. It sets the record path to /Rps/InfRps,
 * which replaces the base class value for locating the record node in the printed XML.
 */
package com.evbenix.nfse.rps.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSRpsDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoRPS.jasper";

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
