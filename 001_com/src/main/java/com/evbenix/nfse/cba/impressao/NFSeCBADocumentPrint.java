/*
 * Curitiba NFS-e printing that answers both the landscape and the portrait template requests with
 * the same portrait Jasper report, whatever the printer type.
 */
package com.evbenix.nfse.cba.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeCBADocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {

		return "/ModeloDanfseRetratoCuritiba.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {

		return "/ModeloDanfseRetratoCuritiba.jasper";
	}
	
}
