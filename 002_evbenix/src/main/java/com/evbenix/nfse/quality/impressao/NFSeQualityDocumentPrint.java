/*
 * Prints with the same classpath template, /ModeloDanfseRetratoQuality.jasper, for both portrait
 * and landscape, whatever printer type the base print class passes in.
 */
package com.evbenix.nfse.quality.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeQualityDocumentPrint extends NFSeDocumentPrint {

    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoQuality.jasper";
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoQuality.jasper";
    }
}
