/*
 * Writes the issue date and the competence date, each cut to its first ten characters, into both
 * documents. DataEmissao goes under the received Rps node. Competencia goes one level up, under
 * the InfDeclaracaoPrestacaoServico that isChildOf requires as Rps's parent.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcDataEmissaoCompetencia implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {

        if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
            String data = values[0];
            Element dataEmissao = document.createElement("DataEmissao");
            // Any non-blank value needs at least ten characters, since substring(0, 10) throws on
            // shorter text; a longer timestamp keeps only its first ten.
            dataEmissao.setTextContent(data.substring(0, 10));
            parent.appendChild(dataEmissao);

            extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
        }

        if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
            String data = values[1];
            Element dataCompetencia = document.createElement("Competencia");
            dataCompetencia.setTextContent(data.substring(0, 10));
            // Appending to the grandparent relies on isChildOf having matched, so parent is known
            // to have a parent node.
            parent.getParentNode().appendChild(dataCompetencia);

            extendedParent.getParentNode().appendChild(extendedDocument.importNode(dataCompetencia, true));
        }

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Rps".equals(node.getNodeName()) && "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
    }
}
