package com.evbenix.nfse.cba.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * 
 * Documento usado para imprimir o RPS no layout padrão de Curitiba. Tanto o
 * modelo paisagem quanto o retrato usam o layout retrato.
 * 
 */
public class RPSCBADocumentPrint extends NFSeDocumentPrint {
	/**
	 * Both orientations use this one path, so changing it changes landscape and portrait printing
	 * alike.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoCuritiba.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printer) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printer) {
		return REPORT_PATH;
	}

	/**
	 * Report records are taken from each InfRps element under the Rps root.
	 */
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
}
