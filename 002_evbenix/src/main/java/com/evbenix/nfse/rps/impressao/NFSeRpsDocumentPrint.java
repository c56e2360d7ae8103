/*
 * Points both page orientations at the same RPS portrait DANFSe Jasper report, whatever the
 * printer type.
 */
package com.evbenix.nfse.rps.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeRpsDocumentPrint extends NFSeDocumentPrint {

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
	return "/ModeloDanfseRetratoRPS.jasper";
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
	return "/ModeloDanfseRetratoRPS.jasper";
    }

}
