/*
 * Supplies the Generativa RPS print settings: the same compiled report for portrait and landscape
 * whatever the printer type, records taken at "//Reg20/Reg20Item", and line breaking for
 * "DiscrSrv" nodes.
 */
package com.evbenix.nfse.generativa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGenerativaDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoGenerativa.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType impressora) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType impressora) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "//Reg20/Reg20Item";
	}

	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[]{"DiscrSrv"};
	}

}
