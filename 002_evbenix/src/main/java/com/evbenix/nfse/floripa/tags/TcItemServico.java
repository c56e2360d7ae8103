/*
 * Builds one ItemServico element and places it as the first child of DadosServico in both
 * documents. A TAG_NAO_UTILIZADA child is removed from each parent first. CST is copied from the
 * Tributacao element that TcDadosServico writes into the extended document. Fields map as 15 CNAE,
 * 0 description, 9 rate, 2 unit value, 1 quantity and 3 total.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.nfse.floripa.util.FloripaUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

    private static Logger logger = Logger.getLogger(TcItemServico.class);

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
            Document extendedDocument, String... values) {

        try {
            // The relative path matches only a direct child of parent, and only the first such
            // child is removed.
            Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
            if (node != null) {
                node.getParentNode().removeChild(node);
            }

            node = XPathAPI.selectSingleNode(extendedParent,
                    "TAG_NAO_UTILIZADA");
            if (node != null) {
                node.getParentNode().removeChild(node);
            }
        } catch (TransformerException e) {
            e.printStackTrace();
        }

        Element elItemServico = document.createElement("ItemServico");

        if (values != null && values.length > 15 && values[15] != null
                && !values[15].trim().isEmpty()) {
            // IdCNAE gets the untrimmed field, while CodigoAtividade is derived from it by
            // FloripaUtils.getCodigoCNAE.
            Element elIdCNAE = document.createElement("IdCNAE");
            elIdCNAE.setTextContent(values[15]);

            elItemServico.appendChild(elIdCNAE);

            Element elCodigoAtividade = document.createElement("CodigoAtividade");
            elCodigoAtividade.setTextContent(FloripaUtils.getCodigoCNAE(values[15]));

            elItemServico.appendChild(elCodigoAtividade);
        }

        if (values != null && values.length > 0 && values[0] != null
                && !values[0].trim().isEmpty()) {
            Element elDiscriminacaoServico = document
                    .createElement("DescricaoServico");
            elDiscriminacaoServico.setTextContent(values[0].trim());
            elItemServico.appendChild(elDiscriminacaoServico);
        }
        try {
            // "//Tributacao" searches the whole extended document and uses the first match, so CST
            // appears only if a Tributacao element already exists there.
            Node nodeTributacao = XPathAPI.selectSingleNode(extendedDocument,
                    "//Tributacao");

            if (nodeTributacao != null) {

                Element elCST = document.createElement("CST");
                elCST.setTextContent(nodeTributacao.getTextContent());
                elItemServico.appendChild(elCST);
            }

        } catch (TransformerException e) {

            logger.error("Erro ao recuper informação da Tributacao padrão Floripa.", e);

        }
        if (values != null && values.length > 9 && values[9] != null
                && !values[9].trim().isEmpty()) {
            Element elAliquota = document.createElement("Aliquota");
            elAliquota.setTextContent(values[9].trim());
            elItemServico.appendChild(elAliquota);
        }
        if (values != null && values.length > 2 && values[2] != null
                && !values[2].trim().isEmpty()) {
            Element elValorUnitario = document.createElement("ValorUnitario");
            elValorUnitario.setTextContent(values[2].trim());
            elItemServico.appendChild(elValorUnitario);
        }
        if (values != null && values.length > 1 && values[1] != null
                && !values[1].trim().isEmpty()) {
            // The quantity text is parsed as a double and truncated by intValue, so "2.7" gives
            // "2" and "3.0" gives "3". Non-numeric text throws NumberFormatException, which is not
            // caught here.
            String quantidade = "1";

            if (Double.valueOf(values[1].trim()) != null) {
                quantidade = String.valueOf(Double.valueOf(values[1].trim())
                        .intValue());
            }

            Element elQuantidade = document.createElement("Quantidade");
            elQuantidade.setTextContent(quantidade);
            elItemServico.appendChild(elQuantidade);
        }
        if (values != null && values.length > 3 && values[3] != null
                && !values[3].trim().isEmpty()) {
            Element elValorTotal = document.createElement("ValorTotal");
            elValorTotal.setTextContent(values[3].trim());
            elItemServico.appendChild(elValorTotal);
        }

        // Inserting before the first child puts the item ahead of existing children; when parent
        // is empty, getFirstChild is null and insertBefore appends.
        parent.insertBefore(elItemServico, parent.getFirstChild());
        extendedParent.insertBefore(
                extendedDocument.importNode(elItemServico, true),
                extendedParent.getFirstChild());

        // Returns the parents, so this element does not become the context for following records.
        return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
        return "DadosServico".equals(node.getNodeName());
    }
}
