/*
 * Supplies the Jasper template and record path that NFSeDocumentPrint uses to print a Lencois
 * Paulista NFS-e; the printer type argument is ignored.
 */
package com.evbenix.nfse.lencoispaulista.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Layout de impressao da nota NFS-e Lencois Paulista
 */
public class NFSeLencoisPaulistaDocumentPrint extends NFSeDocumentPrint {

    @Override
    protected String getModeloRetrato(final PrinterType printerType) {
        return "/ModeloDanfseRetratoLencoisPaulista.jasper";
    }

    /**
     * Landscape requests get the same portrait template that getModeloRetrato returns.
     */
    @Override
    protected String getModeloPaisagem(final PrinterType printerType) {
        return "/ModeloDanfseRetratoLencoisPaulista.jasper";
    }

    @Override
    protected String getRecordPath() {
        return "Nota";
    }
}
