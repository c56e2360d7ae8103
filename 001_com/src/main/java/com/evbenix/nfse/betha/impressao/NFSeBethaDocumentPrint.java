/*
 * Points Betha NFSe printing at its report template; landscape and portrait requests both resolve
 * to the same portrait Jasper file.
 */
package com.evbenix.nfse.betha.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBethaDocumentPrint extends NFSeDocumentPrint {

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoBetha.jasper";
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoBetha.jasper";
    }

}
