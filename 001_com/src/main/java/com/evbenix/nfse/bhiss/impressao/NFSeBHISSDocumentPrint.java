package com.evbenix.nfse.bhiss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBHISSDocumentPrint extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloDanfseRetratoBhiss.jasper";

    /**
     * Retorna o caminho apartir de seu Documento Raiz onde está o No Raiz do Documento.
     */
    protected String getRecordPath() {
        // The record sits under CompNfse and Nfse.
        return "/CompNfse/Nfse/InfNfse";
    }

    /**
     * Both orientations return the same report, so the printer type and orientation never change
     * the layout.
     */
    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
       return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato (PrinterType printerType) {
       return REPORT_PATH;
    }
}
