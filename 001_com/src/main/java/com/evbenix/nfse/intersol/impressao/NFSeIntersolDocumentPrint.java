/*
 * Picks the report template and record path for printing an Intersol NFS-e. Both orientations get
 * the same portrait template regardless of printer type, and records are read from
 * CompNfse/Nfse/InfNfse.
 */
package com.evbenix.nfse.intersol.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeIntersolDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoIntersol.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoIntersol.jasper";
	}
	
	@Override
	protected String getRecordPath() {
		return "CompNfse/Nfse/InfNfse";
	}
}
