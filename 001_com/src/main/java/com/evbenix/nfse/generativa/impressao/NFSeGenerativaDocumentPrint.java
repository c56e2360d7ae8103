/*
 * Configures the inherited NFS-e printing for this layout: one report file for both orientations,
 * records taken from Reg20/Reg20Item, and DiscrSrv marked for line breaking.
 */
package com.evbenix.nfse.generativa.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeGenerativaDocumentPrint extends NFSeDocumentPrint {
    private static final String REPORT_PATH = "/ModeloDanfseRetratoGenerativa.jasper";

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
        return "Reg20/Reg20Item";
    }

    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        return new String[] { "DiscrSrv" };
    }
}
