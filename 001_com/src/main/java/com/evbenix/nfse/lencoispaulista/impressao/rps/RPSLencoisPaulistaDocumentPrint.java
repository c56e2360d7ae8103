/*
 * Prepares RPS printing for Lencois Paulista. Before handing off to NFSeDocumentPrint.generate, it
 * rewrites the text of every Descricao element, replacing the two configured line-break markers
 * with CRLF so the report shows real line breaks. Both orientation methods point to one portrait
 * report.
 */
package com.evbenix.nfse.lencoispaulista.impressao.rps;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSLencoisPaulistaDocumentPrint extends NFSeDocumentPrint {

    /**
     * Returned for both orientations, so landscape output uses the portrait layout.
     */
    private static final String REPORT_PATH = "/ModeloRPSRetratoLencoisPaulista.jasper";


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
        return "Nota";
    }

    @Override
    public void generate(final Document doc, final Map<String, Object> params, final DocumentPrint.Orientacao orientation,
                         final String reportPath, final PrinterType printerType) {

        try {
            final String quebraLinhaPrefeitura = ConfigCache.INSTANCE.getString("QUEBRA_LINHA");
            final String quebraLinhaG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
            // Matches Descricao elements at any depth below the root's children; TcDadosServico
            // creates these elements.
            final NodeList discriminacoes = XPathAPI.selectNodeList(doc, "*//Descricao");

            if (discriminacoes != null) {
                if (discriminacoes.getLength() > 0) {
                    for (int i = 0; i < discriminacoes.getLength(); i++) {
                        final Node node = discriminacoes.item(i);

                        // A missing or blank marker is skipped. The city marker is replaced first,
                        // so with marker "|" the text "a|b" becomes "a\r\nb" before the second
                        // marker is applied.
                        if (quebraLinhaPrefeitura != null && !quebraLinhaPrefeitura.isEmpty()) {
                            node.setTextContent(node.getTextContent().replace(quebraLinhaPrefeitura, "\r\n"));
                        }

                        if (quebraLinhaG2KA != null && !quebraLinhaG2KA.isEmpty()) {
                            node.setTextContent(node.getTextContent().replace(quebraLinhaG2KA, "\r\n"));
                        }
                    }
                }
            }

        } catch (final Exception e) {
            // A failure in the config lookup or the XPath step ends printing with an unchecked
            // exception, so nothing is printed.
            throw new RuntimeException(e);
        }

        // Runs after the rewrite, so the report reads the modified DOM.
        super.generate(doc, params, orientation, reportPath, printerType);
    }
}
