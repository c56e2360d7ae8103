/*
 * Selects the WebGoverno DANFSe Jasper report from the classpath; portrait and landscape both
 * resolve to the same model, so the printer type never changes the layout.
 */
package com.evbenix.nfse.webgoverno.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeWebGovernoDocumentPrint extends NFSeDocumentPrint
{
    private static final String REPORT_PATH = "/ModeloDanfseRetratoWebGoverno.jasper";
    
    @Override
    protected String getModeloPaisagem(PrinterType pt)
    {
        return REPORT_PATH;
    }
    
    @Override
    protected String getModeloRetrato(PrinterType impressaoNFe)
    {
    	return REPORT_PATH;
    }

}
