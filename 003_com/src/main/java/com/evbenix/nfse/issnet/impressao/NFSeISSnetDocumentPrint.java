/*
 * Supplies the ISSnet report templates; portrait and landscape both return the same portrait
 * .jasper resource, whatever the printer type.
 */
package com.evbenix.nfse.issnet.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeISSnetDocumentPrint extends NFSeDocumentPrint{
	
	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return "/ModeloDanfseRetratoISSnet.jasper";
	}

	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		return "/ModeloDanfseRetratoISSnet.jasper";
	}
}
