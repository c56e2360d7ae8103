/*
 * Points both DANFSe print layouts at the Fiorilli Jasper template. The landscape and portrait
 * getters each return the same resource path.
 */
package com.evbenix.nfse.fiorilli.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeFiorilliDocumentPrint extends NFSeDocumentPrint {

    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoFiorilli.jasper";
    }

    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoFiorilli.jasper";
    }


}
