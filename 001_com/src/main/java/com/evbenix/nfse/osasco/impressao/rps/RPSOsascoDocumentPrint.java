/*
 * Supplies the report template and record path for printing this city's RPS. The same Jasper
 * template serves both landscape and portrait, whatever the printer type.
 */
package com.evbenix.nfse.osasco.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSOsascoDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoEGoverne.jasper";
	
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
		// The report reads its data from the NotaFiscal records of the printed XML.
		return "NotaFiscal";
	}

}
