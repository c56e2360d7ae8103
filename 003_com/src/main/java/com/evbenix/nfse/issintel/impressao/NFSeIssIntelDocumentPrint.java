/*
 * Supplies the print settings for an authorised NFS-e: records are read from
 * /CompNfse/Nfse/InfNfse, and the same portrait Jasper template is returned for landscape and
 * portrait requests, whatever the printer type.
 */
package com.evbenix.nfse.issintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeIssIntelDocumentPrint extends NFSeDocumentPrint {
	
	@Override
	protected String getRecordPath() {
		return "/CompNfse/Nfse/InfNfse";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoAbrasf.jasper";
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoAbrasf.jasper";
	}
	
}
