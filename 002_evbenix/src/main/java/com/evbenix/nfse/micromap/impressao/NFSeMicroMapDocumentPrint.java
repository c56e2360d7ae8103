/*
 * Print setup for this layout. Both orientations use the same portrait Jasper report, records are
 * read from the /rps root, and line breaks are inserted into the listed nodes before the inherited
 * generate runs.
 */
package com.evbenix.nfse.micromap.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class NFSeMicroMapDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloDanfseRetratoMicroMap.jasper";
	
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
	public void generate(Document doc, Map<String, Object> params,
			DocumentPrint.Orientacao orientation, String reportPath,
			PrinterType printerType, String recordPath) {
		// Must run before super.generate so the report receives the adjusted text.
		adicionarQuebraLinhaImpressao(doc, params);
		super.generate(doc, params, orientation, reportPath, printerType, recordPath);
	}

	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[]{"Descricao", "DescricaoServico","Z"};
	}

}
