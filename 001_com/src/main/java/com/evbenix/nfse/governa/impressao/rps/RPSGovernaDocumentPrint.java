/*
 * Printing setup for the RPS: both orientations return the same portrait Jasper template, records
 * are read from TcInfRps nodes, and three text nodes are marked for line breaking.
 */
package com.evbenix.nfse.governa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGovernaDocumentPrint extends NFSeDocumentPrint {

    private final static String REPORT_PATH = "/ModeloRPSRetratoGoverna.jasper";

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

        return "TcInfRps";
    }

    @Override
    protected String[] getNomeDosNodesQuebraLinha() {
        // Service description, observation and other-retention text.
        return new String[]{"tsDesSvc", "tsObs", "tsDesOtrRtn"};
    }
}
