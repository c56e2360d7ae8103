/*
 * Points the NFS-e printout at the Cecam portrait Jasper template for both orientations and any
 * printer type, with records read from DadosNotaFiscal nodes.
 */
package com.evbenix.nfse.cecam.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeCecamDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoCecam.jasper"; //$NON-NLS-1$
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoCecam.jasper"; //$NON-NLS-1$
	}
	
	@Override
	protected String getRecordPath() {
		return "DadosNotaFiscal"; //$NON-NLS-1$
	}
	
}
