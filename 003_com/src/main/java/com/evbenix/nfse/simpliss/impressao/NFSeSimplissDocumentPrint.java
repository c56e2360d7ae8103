/*
 * Prints the Simpliss NFS-e from a single portrait Jasper model. generate first turns configured
 * line-break markers inside every Descricao element into CRLF, then hands the edited XML to the
 * base printer.
 */
package com.evbenix.nfse.simpliss.impressao;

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

public class NFSeSimplissDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Both orientations return the portrait model, so orientation does not change the layout.
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoSimpliss.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSimpliss.jasper";
	}
	
	@Override
	public void generate(Document xml, Map<String, Object> ret,
			DocumentPrint.Orientacao orientacao, String impressora, PrinterType printerType) {
		
		try {
			
			// The municipality marker is looked up with CODIGO_MUNICIPIO from ret, which must hold
			// an Integer.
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
						
						// A null or empty marker is skipped, and the municipality marker is
						// replaced before the global one. With marker ; the text a;b becomes a,
						// CRLF, b.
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
			
			// Any failure stops here, so nothing is printed when a marker cannot be read or
			// replaced.
			throw new RuntimeException(e);
		}
		
		super.generate(xml, ret, orientacao, impressora, printerType);
	}
}
