/*
 * Supplies the report template and record path for printing a BNU NFSe: both orientations resolve
 * to the same portrait Jasper template, and records are read from /NFe.
 */
package com.evbenix.nfse.bnu.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBNUDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoBNU.jasper";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoBNU.jasper";
	}
	
	@Override
	protected String getRecordPath() {
		return "/NFe";
	}
}
