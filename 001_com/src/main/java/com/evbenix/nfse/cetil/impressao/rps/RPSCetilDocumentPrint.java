/*
 * Prints the CETIL RPS with one fixed template for both orientations, reading records from the
 * /Rps/InfRps path.
 */
package com.evbenix.nfse.cetil.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSCetilDocumentPrint extends NFSeDocumentPrint {
  
    private static final String REPORT_PATH = "/ModeloRPSRetratoCetil.jasper";
    
    protected String getRecordPath() {
    	return "/Rps/InfRps";
    }
    
    @Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
}
