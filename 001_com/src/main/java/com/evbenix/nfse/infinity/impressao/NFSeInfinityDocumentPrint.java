/*
 * Infinity NFSe print setup: both orientation hooks return the same portrait Jasper template, and
 * records are read from CompNfsd/Nfsd/InfNfsd.
 */
package com.evbenix.nfse.infinity.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeInfinityDocumentPrint extends NFSeDocumentPrint{

	/**
	 * Landscape requests also get the portrait layout.
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoInfinity.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoInfinity.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "CompNfsd/Nfsd/InfNfsd";
	}

}
