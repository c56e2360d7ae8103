/*
 * Prints an RPS through a Jasper report by supplying the shared print flow in the parent class
 * with a report path, a record path and a set of node names. Both orientations resolve to the same
 * portrait report file.
 */
package com.evbenix.nfse.micromap.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class RPSMicroMapDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoMicroMap.jasper";
	
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/rps";
	}

	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation,
			String reportPath, PrinterType printerType, String recordPath) {
		// The parent's line-break step runs on doc and params before the parent generates the
		// report, so generation works on the adjusted document.
		adicionarQuebraLinhaImpressao(doc, params);
		super.generate(doc, params, orientation, reportPath, printerType, recordPath);
	}
	
	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		// These node names are handed to the parent's line-break handling, and a new array is
		// returned on each call.
		return new String[]{"Descricao", "DescricaoServico", "Z"};
	}
	
}
