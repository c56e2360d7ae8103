/*
 * Points both the landscape and the portrait layout lookups at one portrait Jasper report, so the
 * printer type never changes which layout prints an NFS-e.
 */
package com.evbenix.nfse.cgeti.fortaleza.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeCGiteDocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloDanfseRetratoCGite.jasper";

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }
}
