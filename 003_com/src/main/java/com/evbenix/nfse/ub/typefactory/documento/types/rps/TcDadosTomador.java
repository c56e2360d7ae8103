/*
 * Inserts the tomador's identification before the RPS element's Operacao child, in both the RPS
 * tree and its copy, in the order InscricaoMunicipalTomador, CPFCNPJTomador, RazaoSocialTomador.
 * When values[8] is "1", the tomador is treated as foreign and gets fixed inscription and document
 * values instead of values[0] to values[2]. Any non-blank values[8] is also appended to the copy
 * alone as TomadorEstrangeiro, so the two trees differ by that element.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
    private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

    public Node[] genNodes(Node nodeRPS, Node copy, Document doc, Document copia, String... values) {
        try {
            Element tomadorEstrangeiro = null;
            if ((values != null) && (values.length > 8) && (values[8] != null) && (!values[8].trim().isEmpty())) {
                // The element is created in copia rather than doc because it only ever goes into
                // the copy tree.
                tomadorEstrangeiro = copia.createElement("TomadorEstrangeiro");
                tomadorEstrangeiro.setTextContent(values[8]);
            }

            Element inscricaoMunicipalTomador = doc.createElement("InscricaoMunicipalTomador");
            Element cnpjCpfTomador = doc.createElement("CPFCNPJTomador");
            // Without an Operacao child these references are null, and each insertBefore below
            // appends instead.
            Node operacao = XPathAPI.selectSingleNode(nodeRPS, "Operacao");
            Node opcopia = XPathAPI.selectSingleNode(copy, "Operacao");

            // Only the exact text "1" selects the foreign branch. Any other non-blank values[8]
            // takes the normal branch but is still appended to the copy.
            if ((tomadorEstrangeiro != null) && ("1".equals(tomadorEstrangeiro.getTextContent()))) {
                inscricaoMunicipalTomador.setTextContent("00000000");

                nodeRPS.insertBefore(inscricaoMunicipalTomador, operacao);
                copy.insertBefore(copia.importNode(inscricaoMunicipalTomador, true), opcopia);

                cnpjCpfTomador.setTextContent("77777777777");
                nodeRPS.insertBefore(cnpjCpfTomador, operacao);
                copy.insertBefore(copia.importNode(cnpjCpfTomador, true), opcopia);
            } else {
                if ((values != null) && (values.length > 2) && (values[2] != null) && (!values[2].equals(""))) {
                    // Left-pads the inscription to eight digits, so "1234" becomes "00001234",
                    // while longer numbers keep all their digits. Non-numeric text throws
                    // NumberFormatException out of genNodes.
                    NumberFormat formato = new DecimalFormat("00000000");
                    String valor1 = values[2];
                    valor1 = formato.format(new Long(valor1));
                    inscricaoMunicipalTomador.setTextContent(valor1);
                } else {
                    inscricaoMunicipalTomador.setTextContent("00000000");
                }

                nodeRPS.insertBefore(inscricaoMunicipalTomador, operacao);
                copy.insertBefore(copia.importNode(inscricaoMunicipalTomador, true), opcopia);

                // values[0] takes precedence over values[1]. If both are empty, the element is
                // inserted empty.
                if ((values[0] != null) && (!values[0].equals(""))) {
                    cnpjCpfTomador.setTextContent(values[0]);
                } else if ((values.length > 1) && (values[1] != null) && (!values[1].equals(""))) {
                    cnpjCpfTomador.setTextContent(values[1]);
                }

                nodeRPS.insertBefore(cnpjCpfTomador, operacao);
                copy.insertBefore(copia.importNode(cnpjCpfTomador, true), opcopia);
            }

            Element razaoSocialTomador = doc.createElement("RazaoSocialTomador");
            if ((values.length > 3) && (values[3] != null) && (!values[3].equals(""))) {
                razaoSocialTomador.setTextContent(values[3]);
            }
            // Each insertBefore places its node just before Operacao, so RazaoSocialTomador lands
            // after the two elements inserted above.
            nodeRPS.insertBefore(razaoSocialTomador, operacao);
            copy.insertBefore(copia.importNode(razaoSocialTomador, true), opcopia);
            
            if (tomadorEstrangeiro != null) {
                // Appended at the very end of the copy, after Operacao, rather than before it.
                copy.appendChild(tomadorEstrangeiro);
            }
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return new Node[]{nodeRPS, copy};
    }

    public boolean isChildOf(Node node) {
        return "RPS".equals(node.getNodeName());
    }
}
