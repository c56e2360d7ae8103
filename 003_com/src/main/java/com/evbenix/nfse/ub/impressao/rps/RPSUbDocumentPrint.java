/*
 * Prepares the RPS print by converting marker strings into CRLF line breaks inside every
 * DescricaoRPS and DiscriminacaoServico element of the DOM. The markers are the municipality's
 * QUEBRA_LINHA property and the global QUEBRA_LINHA_DANFSE property, applied in that order. The
 * parent's generate then renders the modified document from the "/RPS" record path with a single
 * template.
 */
package com.evbenix.nfse.ub.impressao.rps;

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

public class RPSUbDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Both orientation getters return this one path, so the printed layout never varies with
	 * orientation or printer type.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoUberlandia.jasper";
	
	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "/RPS";
	}
	
	
	@Override
	public void generate(Document document, Map<String, Object> paramsAdicionais, DocumentPrint.Orientacao tipoRelatorio, String pathSaida,
			PrinterType pt) {
        NodeList list;
        try {
        	String codigoMunicipio = String.valueOf((Integer) paramsAdicionais.get("CODIGO_MUNICIPIO"));
        	// A null or empty municipal marker skips its replacement step. Only a non-empty value
        	// rewrites text.
        	String modelo = ConfiguracaoNFSe.retornarPropriedade(codigoMunicipio, "QUEBRA_LINHA");
        	String paramQbkDanfse = Main.getProperty("QUEBRA_LINHA_DANFSE");
            list = XPathAPI.selectNodeList(document, "*//DescricaoRPS");
            
            if (list != null && list.getLength() > 0) {
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (modelo != null && !modelo.isEmpty()) {
                        // Literal replacement of every occurrence: marker "#" turns "x#y#z" into
                        // "x\r\ny\r\nz".
                        String r = node.getTextContent().replace(modelo, "\r\n");
                        node.setTextContent(r);
                    }

                    if(paramQbkDanfse!= null && !paramQbkDanfse.isEmpty()){
                        // This works on the output of the previous step, so a global marker
                        // produced by the first replacement would also be converted.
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
            // Parsing, XPath or cast errors are rethrown unchecked before any rendering starts.
            throw new RuntimeException(e);
        }
        // Called only after both loops have finished, with the modified document.
        super.generate(document, paramsAdicionais, tipoRelatorio, pathSaida, pt);
	}
}
