/*
 * Prints the municipal NFSe with one Jasper template for both orientations, taking records from
 * /return/item. Before handing off to the base generate, it rewrites every nfedescricaoservicos
 * text, replacing the two configured separators with CRLF.
 */
package com.evbenix.nfse.mgm.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeMGMDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloDanfseRetratoFGMaiss.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoFGMaiss.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/return/item";
	}

	/**
	 * Substitui, nas discriminacoes de servicos, as sequencias de quebra de
	 * linha configuradas por "\r\n" antes de gerar o relatorio.
	 */
	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation,
			String reportPath, PrinterType printerType) {
		try {

			// A non-Integer value here throws ClassCastException, which is wrapped and rethrown
			// below.
			Integer codigoMunicipio = (Integer) params.get("CODIGO_MUNICIPIO");
			
			String quebraLinhaPrefeitura = ConfigCache.INSTANCE.getString("QUEBRA_LINHA"); // quebra de linha usada pela prefeitura
			String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");

			// The leading * anchors at the root element, so this matches every
			// nfedescricaoservicos below it.
			NodeList discriminacoes = XPathAPI.selectNodeList(doc, "*//nfedescricaoservicos");

			if (discriminacoes != null && discriminacoes.getLength() > 0) {
				for (int i = 0; i < discriminacoes.getLength(); i++) {
					Node node = discriminacoes.item(i);
					
					// Each separator is replaced only when configured and non-empty, the city hall
					// one first. With QUEBRA_LINHA set to ";;", the text "a;;b" becomes "a\r\nb".
					if(quebraLinhaPrefeitura != null && !quebraLinhaPrefeitura.isEmpty()) {						
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					}
					
					if(quebraLinhaG2KA != null && !quebraLinhaG2KA.isEmpty()) {						
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
					}
				}
			}

		} catch (Exception e) {
			// Any failure aborts printing before super.generate runs.
			throw new RuntimeException(e);
		} 

		// The document was edited in place, so the report sees the normalized text and the
		// caller's document keeps those changes.
		super.generate(doc, params, orientation, reportPath, printerType);
		
	}
}
