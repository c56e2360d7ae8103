/*
 * Points the inherited print flow at this layout's single Jasper template and at the record path
 * /EmissaoNota.
 */
package com.evbenix.nfse.giap.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeGiapDocumentPrint extends NFSeDocumentPrint {

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoGiap.jasper";
    }

    /**
     * Landscape gets the same portrait template, whatever the printer type.
     */
    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoGiap.jasper";
    }

    @Override
    protected String getRecordPath() {
        return "/EmissaoNota";
    }
}
