/*
 * Copies the provider's CNPJ from the first field into a cnpjprestador element in the extended
 * document, under the extended parent of a recibo node.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        Element elCnpj = extendedDocument.createElement("cnpjprestador");
        // The array is indexed directly, so an empty value array throws
        // ArrayIndexOutOfBoundsException.
        elCnpj.setTextContent(values[0]);
        extendedParent.appendChild(elCnpj);

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
