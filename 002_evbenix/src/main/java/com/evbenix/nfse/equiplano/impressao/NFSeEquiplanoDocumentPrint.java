/*
 * Supplies the DANFSe report template for Equiplano NFS-e printing. The same template serves both
 * landscape and portrait, and data is read from the rps records.
 */
package com.evbenix.nfse.equiplano.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeEquiplanoDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloDanfseRetratoEquiplano.jasper";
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
		return "rps";
	}
}
