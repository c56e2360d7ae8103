/*
 * Prepares an RPS document for the Sigiss report before printing. Both orientations resolve to one
 * Jasper template. generate first rewrites the text of each descricaoNF element so that configured
 * line-break markers become CRLF, then hands the edited DOM to the inherited generate. The
 * municipality code it needs arrives in params under CODIGO_MUNICIPIO, which
 * RPSSigissDocumentPrinter puts there.
 */
package com.evbenix.nfse.sigiss.impressao.rps;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSSigissDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Single template shared by portrait and landscape, so neither orientation nor printer type
	 * changes the layout.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoSigiss.jasper";
	
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	/**
	 * Matches the DescricaoRps element that every Tc generator in this package accepts as parent.
	 */
	protected String getRecordPath() {
		return "/DescricaoRps";
	}
	
	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath,
			PrinterType printerType) {
		
		try {
			Integer codigoMunicipio = (Integer) params.get("CODIGO_MUNICIPIO");
			
			// A marker configured for the municipality takes priority; the global QUEBRA_LINHA
			// setting is only a fallback when that lookup is empty.
			String quebraLinhaPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, "QUEBRA_LINHA");
			if(StringUtils.isEmpty(quebraLinhaPrefeitura)) {
				quebraLinhaPrefeitura = ConfigCache.INSTANCE.getString("QUEBRA_LINHA");
			}
			String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
			
			// Selects descricaoNF elements at any depth below the root element, where
			// TcDadosServico writes the service description.
			NodeList discriminacoes = XPathAPI.selectNodeList(doc, "*//descricaoNF");
			
			if (discriminacoes != null && discriminacoes.getLength() > 0) {
				for (int i = 0; i < discriminacoes.getLength(); i++) {
					Node node = discriminacoes.item(i);
					// Both markers are replaced in turn, so with a marker of "|" the text "a|b"
					// becomes "a\r\nb"; an empty or null marker is skipped.
					if(quebraLinhaPrefeitura != null && !quebraLinhaPrefeitura.isEmpty())
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					if(quebraLinhaG2KA != null && !quebraLinhaG2KA.isEmpty())
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
				}
			}
		}
		catch (Exception e) {
			// Any failure, such as a CODIGO_MUNICIPIO value that is not an Integer, stops printing
			// before the report is generated.
			throw new RuntimeException(e);
		}
		super.generate(doc, params, orientation, reportPath, printerType);
	}
	
	protected String[] getNomeDosNodesQuebraLinha() {
		
		return new String[] { "Discriminacao", "OutrasInformacoes" };
	}
	
	

}
