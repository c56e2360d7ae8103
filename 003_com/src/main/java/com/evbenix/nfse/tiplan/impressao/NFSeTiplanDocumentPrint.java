/*
 * Chooses the Jasper template for NFSe printing; the landscape and portrait lookups both return
 * the same portrait template, whatever the printer type.
 */
package com.evbenix.nfse.tiplan.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeTiplanDocumentPrint extends NFSeDocumentPrint {

    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoTiplan.jasper";
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoTiplan.jasper";
    }
}
