/*
 * Picks the Jasper template used to print a Ginfes DANFSE and hands the rest of the work to the
 * shared NFSe print base. Both orientation hooks return the same portrait resource, whatever the
 * printer type. generate() reads the DATACENTER setting, writes the chosen template into the
 * ModeloReport parameter, and only then calls the superclass generate with the same map.
 */
package com.evbenix.nfse.ginfes.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Retorna os objetos relacionados ao DANFSE. Gerencia os parâmetros e templates
 * fornecidos.
 */
public class NFSeGinfesDocumentPrint extends NFSeDocumentPrint
{

    @SuppressWarnings("unused")
        @Override
        protected String getModeloPaisagem(PrinterType i_printerType)
        {
            return "/ModeloDanfseRetratoGinfes.jasper";
            
        }

        @SuppressWarnings("unused")
    @Override
        protected String getModeloRetrato(PrinterType i_printerType)
        {
            return "/ModeloDanfseRetratoGinfes.jasper";
        }

        @Override
        public void generate(final Document                 i_document,
                                                 final Map<String, Object>      i_parametros,
                                                 final DocumentPrint.Orientacao i_orientacao,
                                                 final String                   i_path,
                                                 final PrinterType              i_printerType)
        {
                // Read on every call, so a change to the cached setting applies to the next print
                // without rebuilding this object.
                String datacenter = ConfigCache.INSTANCE.getString("DATACENTER") ;
                
                       // The comparison is exact and case-sensitive: only the text "true" selects
                       // the mirror ("Espelho") template, and "TRUE" or "1" falls to the regular
                       // portrait template.
                       if (datacenter.equals("true")) {
                           i_parametros.put("ModeloReport", "/ModeloDanfseRetratoEspelhoGinfes.jasper");
                           
                       } else {
                           i_parametros.put("ModeloReport", "/ModeloDanfseRetratoGinfes.jasper");
                       }

               // The caller's map is changed in place, so ModeloReport stays in it after this call
               // returns.
               super.generate(i_document,i_parametros,i_orientacao,i_path,i_printerType);
        }


}
