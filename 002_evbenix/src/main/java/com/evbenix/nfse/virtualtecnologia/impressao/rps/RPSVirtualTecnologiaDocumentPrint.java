/*
 * Supplies the report settings for printing an RPS. Both the landscape and portrait lookups return
 * the same portrait Jasper report, whatever printer type is passed, and records are read from the
 * InfDeclaracaoPrestacaoServico path under Rps.
 */
package com.evbenix.nfse.virtualtecnologia.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSVirtualTecnologiaDocumentPrint extends NFSeDocumentPrint
{
    private static final String REPORT_PATH = "/ModeloRPSRetratoVirtualTecnologia.jasper";

    @Override
    protected String getModeloPaisagem(PrinterType printerType)
    {
        return REPORT_PATH;
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType)
    {
        return REPORT_PATH;
    }

    @Override
    protected String getRecordPath()
    {
        return "Rps/InfDeclaracaoPrestacaoServico";
    }
}
