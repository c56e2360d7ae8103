/*
 * Supplies the Sil Tecnologia RPS print settings to the shared NFSe print base: the record path
 * /tbnfd/nfd, and one Jasper report for every orientation and printer type.
 */
package com.evbenix.nfse.siltecnologia.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Relatório de Impressão da Recepção de NFSe
 *
 */
public class RPSSilTecnologiaDocumentPrint extends NFSeDocumentPrint{

    private static final String REPORT_PATH = "/ModeloRPSRetratoSilTecnologia.jasper";

    /**
     * Points at the nfd records under tbnfd, the element the input types attach their fields to.
     */
    protected String getRecordPath() {
        return "/tbnfd/nfd";
    }

    /**
     * @param printerType
     * @return ModeloRPSRetratoSilTecnologia.jasper
     */
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    /**
     * @param printerType
     * @return ModeloRPSRetratoSilTecnologia.jasper
     */
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

}
