/*
 * Prints the RPS document with one portrait template for both orientations and any printer type,
 * and tells the base printer where in the XML the record data sits.
 */
package com.evbenix.nfse.bsitbr.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSBsitBrDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoJatai.jasper";

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrint#getModeloPaisagem(com.evbenix.sped.report.dotmatrix.PrinterType)
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloRPSRetratoJatai.jasper";
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrint#getModeloRetrato(com.evbenix.sped.report.dotmatrix.PrinterType)
	 */
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloRPSRetratoJatai.jasper";
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrint#getRecordPath()
	 */
	@Override
	protected String getRecordPath() {
		// XPath from the root Rps element down to InfDeclaracaoPrestacaoServico, the element under
		// which TcDadosServico attaches Servico.
		return "/Rps/InfDeclaracaoPrestacaoServico";
	}

}
