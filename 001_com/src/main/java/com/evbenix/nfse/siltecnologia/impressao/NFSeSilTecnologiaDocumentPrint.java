/*
 * Print settings for Sil Tecnologia NFS-e. Both orientations use the same portrait Jasper model,
 * records are read from /NOTA_FISCAL, and generate picks the report model from configuration
 * before delegating to the base print.
 */
package com.evbenix.nfse.siltecnologia.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class NFSeSilTecnologiaDocumentPrint extends NFSeDocumentPrint{

    @Override
    protected String getModeloPaisagem(PrinterType printerType) {
        return "/ModeloDanfseRetratoSilTecnologia.jasper";
    }

    @Override
    protected String getModeloRetrato(PrinterType printerType) {
        return "/ModeloDanfseRetratoSilTecnologia.jasper";
    }

    @Override
    protected String getRecordPath() {
        return "/NOTA_FISCAL";
    }

    @Override
    public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientacao, String modelo, PrinterType printerType) {
        // When DATACENTER is exactly "true", the mirror model is put in params as ModeloReport,
        // and any other value gives the normal portrait model; this happens before super.generate
        // so the base print sees it.
        String datacenter = ConfigCache.INSTANCE.getString("DATACENTER");
        if(datacenter.equals("true")){
            params.put("ModeloReport", "/ModeloDanfseRetratoEspelhoSiltecnologia.jasper");
        }else{
            params.put("ModeloReport", "/ModeloDanfseRetratoSilTecnologia.jasper");
        }
        
        super.generate(doc, params, orientacao, modelo, printerType);
    }
    
}
