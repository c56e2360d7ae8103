/*
 * Points the inherited NFS-e print flow at a single Jasper report for both portrait and landscape,
 * whatever the printer type, reading records from the DeclaracaoPrestacaoServico node.
 */
package com.evbenix.nfse.agili.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAgiliDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoAgili.jasper";
	
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		return "DeclaracaoPrestacaoServico";
	}
}
