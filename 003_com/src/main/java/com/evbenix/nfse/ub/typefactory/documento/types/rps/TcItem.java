/*
 * Builds one Item element holding description, quantity, unit value, total value and taxable flag
 * from value[0]–value[4]. It attaches that Item under the given parent in doc and a matching Item
 * under otherParent in otherDoc. Blank positions still produce empty child elements, so every Item
 * carries all five children.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para o dado xsd
 * tcItem.
 *
 */
public class TcItem implements DependentType {

    /**
     * value must not be empty, as value[0] is read without a length check.
     */
    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String... value) {

        final Element item = doc.createElement("Item");
        // The wrapper is created separately in each document rather than imported, so each child
        // has to be imported into otherItem one by one as it is added.
        final Element otherItem = otherDoc.createElement("Item");

        final Element discriminacao = doc.createElement("DiscriminacaoServico");
        if ( value[0] != null && !value[0].equals("")) {
            discriminacao.setTextContent(value[0]);
        }
        item.appendChild(discriminacao);
        otherItem.appendChild(otherDoc.importNode(discriminacao, true));

        final Element quantidade = doc.createElement("Quantidade");
        if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
            quantidade.setTextContent(value[1]);
        }
        item.appendChild(quantidade);
        otherItem.appendChild(otherDoc.importNode(quantidade, true));

        final Element valorUnitario = doc.createElement("ValorUnitario");
        if ( value.length > 2 && value[2] != null && !value[2].equals("")) {
            valorUnitario.setTextContent(value[2]);
        }
        item.appendChild(valorUnitario);
        otherItem.appendChild(otherDoc.importNode(valorUnitario, true));

        final Element valorTotal = doc.createElement("ValorTotal");
        if ( value.length > 3 && value[3] != null && !value[3].equals("")) {
            valorTotal.setTextContent(value[3]);
        }
        item.appendChild(valorTotal);
        otherItem.appendChild(otherDoc.importNode(valorTotal, true));

        final Element tributavel = doc.createElement("Tributavel");
        if ( value.length > 4 && value[4] != null && !value[4].equals("")) {
            tributavel.setTextContent(value[4]);
        }
        item.appendChild(tributavel);
        otherItem.appendChild(otherDoc.importNode(tributavel, true));

        // Each call appends a new Item, so repeated calls under the same Itens parent produce one
        // Item per call.
        parent.appendChild(item);
        otherParent.appendChild(otherItem);

        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "Itens".equals(parent.getNodeName());
    }

}
