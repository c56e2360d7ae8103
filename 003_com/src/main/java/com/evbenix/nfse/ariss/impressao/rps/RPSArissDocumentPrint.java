/*
 * Points both portrait and landscape printing of Ariss RPS documents at one shared template path.
 * Records are read from NOTA elements, whatever the printer type.
 */
package com.evbenix.nfse.ariss.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSArissDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoAriss.jasper";

	@Override
	protected String getModeloRetrato(final PrinterType tipoImpressora) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloPaisagem(final PrinterType tipoImpressora) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "NOTA";
	}
}
