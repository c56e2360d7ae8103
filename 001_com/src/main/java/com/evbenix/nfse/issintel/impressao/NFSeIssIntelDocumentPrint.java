/*
 * Print settings for an authorized IssIntel NFS-e: records are read from /CompNfse/Nfse/InfNfse,
 * and both orientations use the same portrait Jasper template.
 */
package com.evbenix.nfse.issintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeIssIntelDocumentPrint extends NFSeDocumentPrint {
	
	protected String getRecordPath() {
		return "/CompNfse/Nfse/InfNfse";
	}
	
	protected String getModeloPaisagem( PrinterType printerType ) {
		return "/ModeloDanfseRetratoISSIntel.jasper";
	}
	
	protected String getModeloRetrato( PrinterType printerType ) {
		return "/ModeloDanfseRetratoISSIntel.jasper";
	}
}
