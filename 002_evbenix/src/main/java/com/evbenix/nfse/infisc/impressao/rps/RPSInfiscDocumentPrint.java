package com.evbenix.nfse.infisc.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSInfiscDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoInfisc.jasper";


    /**
     * Obtem o XPATH para o node com os dados da NFSe
     * @return
     */
    @Override
    protected String getRecordPath() {
    	// This XPath is relative, unlike the absolute "/infNFSe" in the NFSe printer, so "NFS-e"
    	// must be a child of the context node.
    	return "NFS-e/infNFSe";
    }

    /**
     * Obtem o path do modelo para impressão
     * @param printerType
     * @return
     */
	@Override
		protected String getModeloRetrato(PrinterType printerType) {
			return "/ModeloRPSRetratoInfisc.jasper";
		}

	/**
	 * Obtem o path do modelo para impressão
	 * @param printerType
	 * @return
	 */
		@Override
		protected String getModeloPaisagem(PrinterType printerType) {
			// Landscape also returns the portrait RPS template; printerType is ignored in both
			// methods.
			return "/ModeloRPSRetratoInfisc.jasper";
		}

}
