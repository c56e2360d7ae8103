/*
 * Prints the Simpliss RPS with one portrait Jasper model and points the base printer at the InfRps
 * element under Rps. Before printing, generate replaces configured line-break markers in every
 * Descricao element with CRLF, the same steps as the NFS-e printer.
 */
package com.evbenix.nfse.simpliss.impressao.rps;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.Main;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSSimplissDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoSimpliss.jasper";

	/**
	 * Landscape and portrait share REPORT_PATH, so orientation leaves the layout unchanged.
	 */
	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
	@Override
	public void generate(Document xml, Map<String, Object> ret,
			DocumentPrint.Orientacao orientacao, String impressora, PrinterType printerType) {
		
		try {
			
			String quebraLinha = ConfiguracaoNFSe.retornarPropriedade(String.valueOf((Integer) ret.get("CODIGO_MUNICIPIO")), "QUEBRA_LINHA");
			
			String quebraLinhaDanfse = Main.getProperty("QUEBRA_LINHA_DANFSE");
			
			String descricao = "*//Descricao";
			
			NodeList descricoes = XPathAPI.selectNodeList(xml, descricao);
			
			// troca os marcadores de quebra de linha configurados por quebras reais
			if(descricoes != null) {
				
				if(descricoes.getLength() > 0) {
					
					Node descrNode = null;
					
					for(int index = 0; index < descricoes.getLength(); index++) {
						
						descrNode = descricoes.item(index);
						
						// The municipality marker from ConfiguracaoNFSe goes first, then the
						// global QUEBRA_LINHA_DANFSE, and a null or empty marker is skipped. With
						// marker ; the text a;b becomes a, CRLF, b.
						if(quebraLinha != null && !quebraLinha.isEmpty()) {
							
							descrNode.setTextContent(descrNode.getTextContent().replace(quebraLinha, "\r\n"));
						}
						
						if(quebraLinhaDanfse != null && !quebraLinhaDanfse.isEmpty()) {
							
							descrNode.setTextContent(descrNode.getTextContent().replace(quebraLinhaDanfse, "\r\n"));
						}
					}
				}
			}
		
		} catch(Exception e) {
			
			// Wrapping any failure means super.generate is not reached, so nothing prints when
			// marker lookup or replacement fails.
			throw new RuntimeException(e);
		}
		
		super.generate(xml, ret, orientacao, impressora, printerType);
	}
}
