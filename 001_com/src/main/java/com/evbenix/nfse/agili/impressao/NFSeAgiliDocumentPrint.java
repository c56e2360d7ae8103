package com.evbenix.nfse.agili.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Classe base para a conversão do XML extendido padrão Agili para o DANFSE.
 * 
 */
public class NFSeAgiliDocumentPrint extends NFSeDocumentPrint {
	
	// CONSTANTES
	private static final String REPORT_PATH = "/ModeloDanfseRetratoUrlPrefeitura.jasper";
	
	/**
	 * Método que retorna o caminho do relatório.
	 * 
	 * @param printerType tipo de impressora
	 * @return caminho do relatório
	 */
	protected String getModeloPaisagem(PrinterType printerType) {
		// Ignores printerType: landscape also resolves to the same portrait report.
		return REPORT_PATH;
	}
	
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	/**
	 * The record path handed to the report is the Nfse element.
	 */
	protected String getRecordPath() {
		return "Nfse";
	}
}
