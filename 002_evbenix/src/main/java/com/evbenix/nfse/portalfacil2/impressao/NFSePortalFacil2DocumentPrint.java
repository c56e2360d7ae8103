/*
 * Uses one portrait report template for both landscape and portrait, whatever the printer type,
 * and locates records by the CompNfse element.
 */
package com.evbenix.nfse.portalfacil2.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSePortalFacil2DocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloDanfseRetratoPortalFacil2.jasper";
	
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	protected String getRecordPath(){
		return "CompNfse";
	}

}
