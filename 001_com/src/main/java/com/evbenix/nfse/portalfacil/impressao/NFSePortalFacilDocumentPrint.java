/*
 * Prints Portal Facil NFSe documents from the CompNfse record, using one portrait report for both
 * landscape and portrait requests, whatever the printer type.
 */
package com.evbenix.nfse.portalfacil.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSePortalFacilDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloDanfseRetratoPortalFacil.jasper";

	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	/**
	 * Names the record element the report reads its data from.
	 */
	protected String getRecordPath() {
		return "CompNfse";
	}

}
