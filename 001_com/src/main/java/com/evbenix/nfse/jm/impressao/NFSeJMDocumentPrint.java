/*
 * Returns the same portrait Jasper report from both orientation hooks, so NFS-e output from this
 * class uses portrait whatever the printer type.
 */
package com.evbenix.nfse.jm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeJMDocumentPrint extends NFSeDocumentPrint {


	@Override
	protected String getModeloPaisagem(PrinterType impressora) {
		return "/ModeloDanfseRetratoWebIss.jasper";
	}
	
	@Override
	protected String getModeloRetrato(PrinterType impressora) {
		return "/ModeloDanfseRetratoWebIss.jasper";
	}

}
