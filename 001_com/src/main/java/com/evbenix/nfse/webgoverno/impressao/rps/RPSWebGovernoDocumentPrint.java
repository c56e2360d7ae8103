/*
 * Supplies the WebGoverno RPS print layout: portrait and landscape both resolve to one Jasper
 * template whatever the printer type, and records are read from the Rps/InfRps path.
 */
package com.evbenix.nfse.webgoverno.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSWebGovernoDocumentPrint extends NFSeDocumentPrint{
	private static final String REPORT_PATH = "/ModeloRPSRetratoWebGoverno.jasper";

	@Override
	protected String getModeloRetrato(PrinterType tipo){
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "Rps/InfRps";
	}
	@Override
	protected String getModeloPaisagem(PrinterType tipo){
		return REPORT_PATH;
	}
}
