package com.evbenix.nfse.cpqd.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeCPqDDocumentPrint extends NFSeDocumentPrint {
    /**
     * Recuperar o modelo de impressao para o formato paisagem para NFS-e padrao CPqD
     *
     * @param printerType Indica o tipo de impressora a ser utilizada
     * @return Modelo de impressao (o padrao usa somente o layout retrato)
     */
    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        // Either orientation returns the portrait template, so landscape and portrait print the
        // same layout and the printer type is never consulted.
        return "/ModeloDanfseRetratoCPqD.jasper";
    }

    /**
     * Recuperar o modelo de impressao para o formato retrato para NFS-e padrao CPqD
     *
     * @param printerType Indica o tipo de impressora a ser utilizada
     * @return Modelo de impressao no formato retrato
     */
    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoCPqD.jasper";
    }
}
