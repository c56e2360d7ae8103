/*
 * Prints an offline RPS from one portrait report used for both orientations, reading records from
 * /Rps/InfRps. Before handing the DOM to the parent generator, it rewrites line-break markers
 * inside every Descricao and DescricaoServico element to CRLF. The edits are made on the caller's
 * document itself.
 */
package com.evbenix.nfse.offline.impressao.rps;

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

public class RPSOffLineDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoOffLine.jasper";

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
	public void generate(Document xmlDoc, Map<String, Object> params, DocumentPrint.Orientacao mascara, String caminhoImpressora,
			PrinterType printerType) {
		try {
			// The params map must carry CODIGO_MUNICIPIO as an Integer, otherwise the cast fails
			// and is rethrown below.
			Integer codigoMunicipio = (Integer) params.get("CODIGO_MUNICIPIO");
			
			// The municipality's own break marker is replaced first and the global one second;
			// with the marker "|", the text "a|b" becomes "a" CRLF "b".
			final String quebraLinhaMunicipio = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(codigoMunicipio), "QUEBRA_LINHA");

			final String quebraLinhaDanfse = Main.getProperty("QUEBRA_LINHA_DANFSE");

			// Evaluated from the document node, this matches Descricao elements anywhere below the
			// root element.
			NodeList listaDescList = XPathAPI.selectNodeList(xmlDoc, "*//Descricao");
			
			if (listaDescList != null && listaDescList.getLength() > 0) {
				for (int i = 0; i < listaDescList.getLength(); i++) {
					Node itemDesc = listaDescList.item(i);
					if (quebraLinhaMunicipio != null && !quebraLinhaMunicipio.isEmpty())
						itemDesc.setTextContent(itemDesc.getTextContent().replace(quebraLinhaMunicipio, "\r\n"));
					if (quebraLinhaDanfse != null && !quebraLinhaDanfse.isEmpty())
						itemDesc.setTextContent(itemDesc.getTextContent().replace(quebraLinhaDanfse, "\r\n"));
				}
			}
			
			NodeList listaDescServList = XPathAPI.selectNodeList(xmlDoc, "*//DescricaoServico");
			
			if (listaDescServList != null && listaDescServList.getLength() > 0) {
				for (int i = 0; i < listaDescServList.getLength(); i++) {
					Node itemDesc = listaDescServList.item(i);
					if (quebraLinhaMunicipio != null && !quebraLinhaMunicipio.isEmpty())
						itemDesc.setTextContent(itemDesc.getTextContent().replace(quebraLinhaMunicipio, "\r\n"));
					if (quebraLinhaDanfse != null && !quebraLinhaDanfse.isEmpty())
						itemDesc.setTextContent(itemDesc.getTextContent().replace(quebraLinhaDanfse, "\r\n"));
				}
			}
			

		} catch (Exception e) {
			// XPath and cast errors become unchecked, so the parent generate runs only after every
			// text edit has succeeded.
			throw new RuntimeException(e);
		}
		
		super.generate(xmlDoc, params, mascara,  caminhoImpressora, printerType);
	}

}
