/*
 * Holds one process-wide provider, which must be installed with setInstance before getInstance is
 * called. The provider then picks an entry-document printer from a caller-supplied context map.
 */
package com.evbenix.sped.impressao;

import java.util.Map;

public abstract class EntradaDocumentPrinterProvider {
	
	private static EntradaDocumentPrinterProvider INSTANCE;
	
	public static void setInstance(EntradaDocumentPrinterProvider instance) {
		INSTANCE = instance;
	}	
	
    public static EntradaDocumentPrinterProvider getInstance() {
    	
    	if (INSTANCE == null) {
    		throw new RuntimeException("Provider não configurado");
    	}
    	
        return INSTANCE;
    }
    
    public abstract IEntradaDocumentPrinter getDocumentPrinterByContext(Map<? extends Object, ? extends Object> context);

}
