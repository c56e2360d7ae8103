package com.evbenix.nfse.prodata.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * RPS Document print from .jasper report file. Mount xml data to .jasper report
 * file, in order to print the RPS document in the printer.
 */
public class RPSProdataDocumentPrint extends NFSeDocumentPrint {
	
	// The portrait model is used for both orientations
	private static final String REPORT_PATH = "/ModeloRPSRetratoProdata.jasper";
	
	/**
	 * Getting the path of the report as .jasper for Landscape canvas.
	 * 
	 * @return String - Path complete of the report
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		// Both orientations return the portrait model, so the printed layout never changes with
		// orientation or printer type.
		return REPORT_PATH;
	}
	/**
	 * Getting the path of the report as .jasper for Portrait canvas.
	 * 
	 * @return String - Path complete of the report
	 */
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	/**
	 * Getting the path nf-s root node record, " /Rps/InfDeclaracaoPrestacaoServico".
	 * 
	 * @return String
	 */
	protected String getRecordPath() {
		// Root record for the report data; it must match the element path of the RPS XML.
		return "/Rps/InfDeclaracaoPrestacaoServico";
	}
}
