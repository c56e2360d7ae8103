/*
 * Rewrites line-break markers in the DOM before handing it to the inherited report generation.
 * Every DescricaoRPS and DiscriminacaoServico element has two configured markers replaced with
 * CRLF: first the per-municipality QUEBRA_LINHA value, then the global QUEBRA_LINHA_DANFSE value.
 * The mutated document then goes to super.generate with the "/Nota" record path.
 */
package com.evbenix.nfse.ub.impressao;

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

public class NFSeUBDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		// The landscape getter returns the portrait template, so either orientation and any
		// printer type render the same layout.
		return "/ModeloDanfseRetratoUberlandia.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return "/ModeloDanfseRetratoUberlandia.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "/Nota";
	}
	
	
	@Override
	public void generate(Document document, Map<String, Object> paramsAdicionais, DocumentPrint.Orientacao tipoRelatorio, String pathSaida,
			PrinterType pt) {
        NodeList list;
        try {
        	// A missing CODIGO_MUNICIPIO gives the text "null". A non-Integer value throws
        	// ClassCastException, which the catch rethrows unchecked.
        	String codigoMunicipio = String.valueOf((Integer) paramsAdicionais.get("CODIGO_MUNICIPIO"));
        	String modelo = ConfiguracaoNFSe.retornarPropriedade(codigoMunicipio, "QUEBRA_LINHA");
        	String paramQbkDanfse = Main.getProperty("QUEBRA_LINHA_DANFSE");
            list = XPathAPI.selectNodeList(document, "*//DescricaoRPS");
            
            if (list != null && list.getLength() > 0) {
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (modelo != null && !modelo.isEmpty()) {
                        // String.replace is literal, not a regex. With a marker "||", "a||b"
                        // becomes "a\r\nb".
                        String r = node.getTextContent().replace(modelo, "\r\n");
                        node.setTextContent(r);
                    }

                    // This runs on the text already rewritten above, so when both markers are set,
                    // both are applied, municipal one first.
                    if(paramQbkDanfse!= null && !paramQbkDanfse.isEmpty()){
                        String r = node.getTextContent().replace(paramQbkDanfse, "\r\n");
                        node.setTextContent(r);
                    }
                }
            }
            
            list = XPathAPI.selectNodeList(document, "*//DiscriminacaoServico");
            
            if (list != null && list.getLength() > 0) {
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (modelo != null && !modelo.isEmpty()) {
                        String r = node.getTextContent().replace(modelo, "\r\n");
                        node.setTextContent(r);
                    }

                    if(paramQbkDanfse!= null && !paramQbkDanfse.isEmpty()){
                        String r = node.getTextContent().replace(paramQbkDanfse, "\r\n");
                        node.setTextContent(r);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure aborts generation here, so super.generate never sees a half-processed
            // document.
            throw new RuntimeException(e);
        }
        // The parent reads the same DOM nodes that were rewritten above.
        super.generate(document, paramsAdicionais, tipoRelatorio, pathSaida, pt);
	}
}
