/*
 * Points E-Governe NFSe printing at its own report template and at NotaFiscal as the record path;
 * portrait and landscape requests both get the same portrait template.
 */
package com.evbenix.nfse.egoverne.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeEGoverneDocumentPrint extends NFSeDocumentPrint {
	protected String getModeloPaisagem(final PrinterType tipoImpressao) {
		return "/ModeloDanfseRetratoEGoverne.jasper";
	}

	protected String getModeloRetrato(final PrinterType tipoImpressao) {
		return "/ModeloDanfseRetratoEGoverne.jasper";
	}
	
	@Override
	protected String getRecordPath() {
		return "NotaFiscal";
	}
}
