/*
 * Tells the shared NFSe print flow to read records from the /infNFSe node, to use one Infisc
 * DANFSE report for portrait and landscape alike, and to apply line breaks to the infAdic node.
 */
package com.evbenix.nfse.infisc.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeInfiscDocumentPrint extends NFSeDocumentPrint {

    @Override
    protected String getRecordPath() {
        return "/infNFSe";
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoInfisc.jasper";
    }

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
    	return "/ModeloDanfseRetratoInfisc.jasper";
    }
    
	@Override
	public String[] getNomeDosNodesQuebraLinha() {
		return new String[] { "infAdic" };
	}
}
