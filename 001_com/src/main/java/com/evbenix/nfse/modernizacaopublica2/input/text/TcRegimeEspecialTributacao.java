/*
 * Dependent type that writes the special taxation regime element under the configured parent.
 * Before the element is added, layout codes 10 and 11 are remapped to 8 and 9.
 */
package com.evbenix.nfse.modernizacaopublica2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcRegimeEspecialTributacao implements DependentType {

    private final String childName;

    private final String nodeName;

    public TcRegimeEspecialTributacao(String childName, String nodeName) {
        this.childName = childName;
        this.nodeName = nodeName;
    }

    @Override
    public boolean isChildOf(Node node) {
        return this.childName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        final Element elRegimeEspecialTributacao = TypeUtils.createElement(this.nodeName, document, values[0]);
        // An empty value adds nothing, and the parent nodes come back unchanged.
        if(StringUtils.isNotEmpty(elRegimeEspecialTributacao.getTextContent())) {
            // The text must be an integer, otherwise Integer.parseInt throws
            // NumberFormatException. Parsing also normalizes the text, so "03" is written back as
            // "3".
            int novoValor = Integer.parseInt(elRegimeEspecialTributacao.getTextContent());
            // Example: 10 becomes 8 and 11 becomes 9. Any other code, such as 5, is kept as it is.
            switch (novoValor) {
                case 10:
                    novoValor = 8;
                    break;
                case 11:
                    novoValor = 9 ;
                    break;
            }
            elRegimeEspecialTributacao.setTextContent(String.valueOf(novoValor));
            TypeUtils.addElementToParent(elRegimeEspecialTributacao, parent, extendedParent, extendedDocument);
        }
        return new Node[] { parent, extendedParent };
    }
}
