/*
 * Tells the NFS-e print flow where the RPS record sits in the XML and which compiled Jasper report
 * fills it.
 */
package com.evbenix.nfse.portalfacil2.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSPortalFacil2DocumentPrint extends NFSeDocumentPrint {

    private static final String REPORT_PATH = "/ModeloRPSRetratoPortalFacil2.jasper";

    protected String getRecordPath() {
        return "Rps/InfDeclaracaoPrestacaoServico";
    }

    /**
     * Both orientations and every printer type resolve to the same portrait report.
     */
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

}
