/*
 * Supplies the Lexsom RPS Jasper report for both portrait and landscape, whatever the printer
 * type, and reads records from the /Rps/InfRps path of the XML.
 */
package com.evbenix.nfse.lexsom.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSLexsomDocumentPrint extends NFSeDocumentPrint{
    
    private static final String REPORT_PATH = "/ModeloRPSRetratoLexsom.jasper";
    
    protected String getModeloPaisagem(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    protected String getRecordPath() {
        return "/Rps/InfRps";
    }
}
