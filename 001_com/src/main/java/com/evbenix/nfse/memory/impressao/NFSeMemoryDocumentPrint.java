/*
 * Makes NFSe printing use one portrait report for both orientations, returning the same report
 * path whatever printer type is passed in.
 */
package com.evbenix.nfse.memory.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeMemoryDocumentPrint extends NFSeDocumentPrint {
	private final static String REPORT_PATH = "/ModeloDanfseRetratoMemory.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

}
