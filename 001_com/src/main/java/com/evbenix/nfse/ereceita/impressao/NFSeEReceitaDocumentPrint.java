/*
 * Supplies the NFSeDocumentPrint base with this variant's print settings. It uses one compiled
 * Jasper report for both page orientations, an XPath that picks RPS elements under a G2KA element
 * by local name only, and the document's original bytes as the data to print.
 */
package com.evbenix.nfse.ereceita.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeEReceitaDocumentPrint extends NFSeDocumentPrint {

	private final static Logger LOGGER = Logger.getLogger(NFSeEReceitaDocumentPrint.class);
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

	
	@Override
	protected String getModeloPaisagem(PrinterType tipoImp) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType tipoImp) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		
		// local-name() ignores namespace prefixes, so the path matches G2KA and RPS elements
		// whether or not the input XML declares a namespace.
		return "//*[local-name()='G2KA']/*[local-name()='RPS']";
	}

	@Override
	protected byte[] getDadosImpressao(IDocumento doc) {
		byte[] retorno;
		if(doc == null){
			LOGGER.error("O documento de impressão está nulo");
			// A null document yields an empty array rather than null, so the base class always
			// receives an array; the problem is only logged.
			retorno = "".getBytes(Charset.forName("UTF-8"));
		} else {
			retorno = doc.getDadosOriginais();
		}		
		return retorno;
	}

}
