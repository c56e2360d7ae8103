/*
 * Points the generic NFSe print flow at the Siappa record root and a single Jasper report, which
 * is returned for both landscape and portrait whatever the printer type.
 */
package com.evbenix.nfse.siappa.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeSiappaDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Caminho para o relatório do jasper
	 */
	private static final String REPORT_PATH = "/ModeloDanfseRetratoSiappa.jasper";
	
	@Override
	protected String getRecordPath() {
		return "/Sdt_ws_001_in_gera_nfse_x_pnfse";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

}
