package com.evbenix.nfse.publica.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Reponsavel pela impressao de RPS no padrao Publica.
 */
public class RPSPublicaDocumentPrint extends NFSeDocumentPrint {

    /** Caminho para o modelo de impressao de RPS. */
    private static final String REPORT_PATH = "/ModeloRPSRetratoPublica.jasper";

    @Override
    protected String getModeloRetrato(PrinterType printer) {
	return REPORT_PATH;
    }

    @Override
    protected String getModeloPaisagem(PrinterType printer) {
	// Landscape returns the portrait template as well, so every printer type prints the same
	// layout.
	return REPORT_PATH;
    }

    @Override
    protected String getRecordPath() {
	// Each report record is read from an InfRps element under the Rps root.
	return "/Rps/InfRps";
    }

}
