/*
 * Print setup that returns one Jasper report path for both landscape and portrait, then chooses
 * the report stored under the "ModeloReport" parameter from the DATACENTER configuration value
 * before handing generation to the parent class.
 */
package com.evbenix.nfse.ssa.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class NFSeSSADocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloDanfseRetratoSSA.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType type) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType type) {
		return REPORT_PATH;
	}

	@Override
	public void generate(Document doc,
			Map<String, Object> params,
			DocumentPrint.Orientacao orientacao,
			String archive,
			PrinterType printerType) {
		
		String datacenter = ConfigCache.INSTANCE.getString("DATACENTER");
		
		// Only the exact text "true" selects the mirror-layout report; any other value, including
		// "TRUE", falls back to the same report as REPORT_PATH.
		if ( datacenter.equals("true") ) {
			params.put( "ModeloReport",   "/ModeloDanfseRetratoEspelhoSSA.jasper" );
		} else {
			params.put( "ModeloReport",   "/ModeloDanfseRetratoSSA.jasper" );
		}
		
		// params is written in place before delegation, so the caller must pass a mutable map.
		super.generate( doc, params, orientacao, archive, printerType );
		
	}
	
}
