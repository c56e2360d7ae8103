package com.evbenix.nfse.assessor.publico.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeAssessorPublicoDocumentPrint extends NFSeDocumentPrint {

    /**
     * Landscape and portrait both resolve to the same portrait template.
     */
    @Override
    protected String getModeloPaisagem(PrinterType type) {
        return "/ModeloDanfseRetratoAssessorPublico.jasper";
    }

    @Override
    protected String getModeloRetrato(PrinterType type) {
        return "/ModeloDanfseRetratoAssessorPublico.jasper";
    }

    @Override
    protected String getRecordPath() {
        // XML path of the record that the template iterates over.
        return "/NOTA";
    }

    @Override
    protected byte[] getDadosImpressao(IDocumento documento){
        return ((NFSe) documento).getXmlDadosNFSe();
    }

}
