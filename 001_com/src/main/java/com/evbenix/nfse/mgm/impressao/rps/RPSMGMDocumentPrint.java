/*
 * Prepares RPS XML for printing. Configured line-break markers inside every txt element become
 * CRLF, and the document then goes to the inherited report generation. Portrait and landscape
 * share one compiled report.
 */
package com.evbenix.nfse.mgm.impressao.rps;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSMGMDocumentPrint extends NFSeDocumentPrint {

	/**
	 * The single Jasper report returned for both orientations, whatever the printer type.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoFGMaiss.jasper"; 
	
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return RPSMGMDocumentPrint.REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return RPSMGMDocumentPrint.REPORT_PATH;
	}
	
	/**
	 * Returns the path of the EnvNfe root, the same node that every input builder's isChildOf
	 * accepts.
	 */
	protected String getRecordPath() {
		return "/EnvNfe";
	}
	
	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientacao, String printerName, PrinterType printerType) {
		//Tratamento de quebra de linha
		try {
			String quebraLinhaPrefeitura = ConfigCache.INSTANCE.getString("QUEBRA_LINHA");
			String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
			Node node = null;
			NodeList discriminacoes = XPathAPI.selectNodeList(doc, "*//txt");
			if( discriminacoes != null && discriminacoes.getLength() > 0 ) {
				for (int i = 0; i < discriminacoes.getLength(); i++) {
					node = discriminacoes.item(i);
					// The two markers are applied in turn. An unset or empty key skips its
					// replacement, because replacing an empty string would insert CRLF between
					// every character.
					if( quebraLinhaPrefeitura != null && !quebraLinhaPrefeitura.isEmpty() ) {
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					}
					if( quebraLinhaG2KA != null && !quebraLinhaG2KA.isEmpty() ) {
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
					}
				}
			}
		} catch (Exception e) {
			// Any XPath or configuration failure stops here, so super.generate never runs on an
			// unconverted document.
			throw new RuntimeException(e);
		}
		
		super.generate(doc, params, orientacao, printerName, printerType);
	}

}
