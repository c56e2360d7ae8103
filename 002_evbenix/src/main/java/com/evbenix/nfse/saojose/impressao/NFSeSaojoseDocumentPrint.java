/*
 * Picks the Jasper template for printing a SaoJose NFSe. Both orientation hooks return the same
 * ModeloDanfseRetratoSaoJose template. generate then sets the template for each call from the
 * DATACENTER configuration value and hands everything to the inherited generate.
 */
package com.evbenix.nfse.saojose.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class NFSeSaojoseDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoSaoJose.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSaoJose.jasper";
	}


	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath,
			PrinterType printerType) {

		String datacenter = ConfigCache.INSTANCE.getString("DATACENTER");

		// Only the exact text "true" selects the Espelho template; any other value falls back to
		// the standard template.
		if (datacenter.equals("true")) {
			params.put("ModeloReport", "/ModeloDanfseRetratoEspelhoSaoJose.jasper");
		}else {
			params.put("ModeloReport", "/ModeloDanfseRetratoSaoJose.jasper");
		}
		
		super.generate(doc, params, orientation, reportPath, printerType);
	}

}
