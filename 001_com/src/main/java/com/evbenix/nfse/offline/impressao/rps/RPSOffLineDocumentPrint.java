/*
 * Prepares an RPS XML document for printing, then hands it to the parent NFSe printer with one
 * portrait report used for both orientations. The five-argument generate replaces two configured
 * line-break markers with CRLF in every Descricao and DescricaoServico element below the root,
 * changing the document in place before the parent renders it. The six-argument generate calls the
 * inherited adicionarQuebraLinhaImpressao before delegating. Records are read from InfRps under
 * the root Rps element.
 */
package com.evbenix.nfse.offline.impressao.rps;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSOffLineDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Both orientation hooks return this path, so the chosen orientation never changes the
	 * template.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoOffLine.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
	protected String[] getNomeDosNodesQuebraLinha() {
		// Element names offered to the parent as candidates for line-break handling; the explicit
		// replacement below only touches Descricao and DescricaoServico.
		return new String[]{"Descricao","Z","DescricaoServico"};
	}
	
	@Override
	public void generate(Document doc, Map<String, Object> parametrosAdicionais, DocumentPrint.Orientacao orientacao, String diretorioTemp, PrinterType printerType, String nfseRecordPath) {
		// Line breaks are applied to the document before the parent renders it, so the report sees
		// the converted text.
		adicionarQuebraLinhaImpressao(doc, parametrosAdicionais);
		super.generate(doc, parametrosAdicionais, orientacao, diretorioTemp, printerType, nfseRecordPath);
	}
	
	@Override
	public void generate(Document doc, Map<String, Object> parametrosAdicionais, DocumentPrint.Orientacao orientacao, String diretorioTemp, PrinterType printerType) {
		try {
			// Either marker may be absent; a null or empty value skips only that replacement, so
			// with both unset the text is left as is.
			String quebraLinhaPrefeitura = ConfigCache.INSTANCE.getString("QUEBRA_LINHA");
			String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
			// With the document as context, the leading * selects the root element, so this
			// matches Descricao elements anywhere below the root but not the root itself.
			NodeList nodeList = XPathAPI.selectNodeList(doc, "*//Descricao");
			Node node;
			if(nodeList != null && nodeList.getLength() > 0)
			{
				for (int c = 0; c < nodeList.getLength(); c++) {
					node = nodeList.item(c);
					if ((quebraLinhaPrefeitura == null) || (quebraLinhaPrefeitura.isEmpty())) {
					} else {
						// Each marker occurrence becomes CRLF, for example "linha1|linha2" with
						// marker "|" gives "linha1\r\nlinha2"; the second marker is then applied
						// to the already replaced text.
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					}
					if ((quebraLinhaG2KA == null) || (quebraLinhaG2KA.isEmpty())) {
					} else {
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
					}
		    	}				
			}
			nodeList = XPathAPI.selectNodeList(doc, "*//DescricaoServico");
			if(nodeList != null && nodeList.getLength() > 0)
			{
				for (int c = 0; c < nodeList.getLength(); c++) {
					node = nodeList.item(c);
					if ((quebraLinhaPrefeitura == null) || (quebraLinhaPrefeitura.isEmpty())) {
					} else {
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					}
					if ((quebraLinhaG2KA == null) || (quebraLinhaG2KA.isEmpty())) {
					} else {
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
					}
		    	}				
			}
		} catch (Exception ex) {
			// Any XPath or DOM failure is wrapped unchecked, and the parent generate is then never
			// reached.
			throw new RuntimeException(ex);
		}
		// The parent receives the same document object, now holding the converted text.
		super.generate(doc, parametrosAdicionais, orientacao, diretorioTemp, printerType);
	}
}
