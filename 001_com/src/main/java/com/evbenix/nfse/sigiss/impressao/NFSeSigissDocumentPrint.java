/*
 * Prints SIGISS NFSe with one portrait template for both orientations, after normalizing line
 * breaks in the service descriptions. generate rewrites each descricaoNF element in place, then
 * passes the altered document to the parent's report generation, which takes its records from
 * /DescricaoRps.
 */
package com.evbenix.nfse.sigiss.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeSigissDocumentPrint extends NFSeDocumentPrint{

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoSigiss.jasper";
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSigiss.jasper";
	}

	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath,
			PrinterType printerType) {
		try {
			// CODIGO_MUNICIPIO is put into params by NFSeSigissDocumentPrinter. A value of another
			// type raises ClassCastException, which, like any failure in this block, is rethrown
			// as RuntimeException before printing starts.
			Integer codigoMunicipio = (Integer) params.get("CODIGO_MUNICIPIO");
			
			String quebraLinhaPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, "QUEBRA_LINHA");
			String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
			
			NodeList discriminacoes = XPathAPI.selectNodeList(doc, "*//descricaoNF");
			if(discriminacoes!=null && discriminacoes.getLength()>0){
				for (int i = 0; i < discriminacoes.getLength(); i++) {
					Node node = discriminacoes.item(i);
					// The municipal marker is replaced first and the configured one second, each
					// with CRLF; for example, with marker "|" the text "a|b" becomes "a\r\nb". A
					// null or empty marker is skipped.
					if(quebraLinhaPrefeitura!=null && !quebraLinhaPrefeitura.isEmpty()) {
						node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
					}
					if(quebraLinhaG2KA!=null && !quebraLinhaG2KA.isEmpty()) {
						node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
					}
				}
			}
		} catch(Exception e){
			throw new RuntimeException(e);
		}
		super.generate(doc, params, orientation, reportPath, printerType);
	}

	@Override
	protected String getRecordPath() {
		return "/DescricaoRps";
	}

}
