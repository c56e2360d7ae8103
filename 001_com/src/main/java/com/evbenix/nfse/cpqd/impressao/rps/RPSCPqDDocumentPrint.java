package com.evbenix.nfse.cpqd.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Controla a impressao de RPS padrao CPqD
 */
public class RPSCPqDDocumentPrint extends NFSeDocumentPrint {

    /**
     * A single portrait template serves both orientations, and the printer type is not consulted.
     */
    private static final String REPORT_PATH = "/ModeloRPSRetratoCPqD.jasper";

    /**
     * O padrao de impressao deve utilizar somente um layout
     *
     * @param printerType Indica o tipo de impressora a ser utilizada
     * @return String Modelo de impressao (o padrao usa somente o layout retrato)
     */
    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        // Landscape requests fall back to the portrait template.
        return REPORT_PATH;
    }

    /**
     * O padrao de impressao deve utilizar somente um layout
     *
     * @param printerType Indica o tipo de impressora a ser utilizada
     * @return String Modelo de impressao no formato retrato
     */
    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return REPORT_PATH;
    }

    /**
     * Caminho dos registros para impressao do RPS
     *
     * @return String Nome do campo raiz para registros do RPS
     */
    @Override
    protected String getRecordPath() {
        // Nome correto do primeiro campo de informacoes do RPS
        return "Rps/InfDeclaracaoPrestacaoServico";
    }
}
