/*
 * Supplies the Tiplan DANFSE template: both the landscape and portrait hooks return the same
 * portrait Jasper file, so orientation never changes the output.
 */
package com.evbenix.nfse.tiplan.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeTiplanDocumentPrint extends NFSeDocumentPrint {
	@Override
	protected String getModeloPaisagem( PrinterType printer ) {
		return "/ModeloDanfseRetratoTiplan.jasper";
	}
	
	@Override
	protected String getModeloRetrato( PrinterType printer ) {
		return "/ModeloDanfseRetratoTiplan.jasper";
	}
}
