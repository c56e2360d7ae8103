/*
 * Converts a numeric special-taxation code from the first field into an element. The element is
 * attached to both the main and extended parents. The constructor chooses the created element's
 * name and the parent node name it attaches under.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcRegimeEspecialTributacao implements DependentType {

    /**
     * Parent node name that isChildOf compares against.
     */
    private final String childName;
    /**
     * Name given to the created element.
     */
    private final String nodeName;

    public TcRegimeEspecialTributacao(String childName, String nodeName) {
        super();
        this.childName = childName;
        this.nodeName = nodeName;
    }

    @Override
    public boolean isChildOf(Node registro) {
        return childName.equals(registro.getNodeName());
    }

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        // A missing or blank first field adds nothing and returns the parents unchanged.
        if (campos != null && campos.length > 0 && campos[0] != null && !campos[0].trim().isEmpty()) {
            Element elRegimeEspecialTributacao = doc.createElement(nodeName);

            // A non-numeric value throws NumberFormatException out of genNodes. Input codes are
            // remapped: 0→1, 2→2, 3→3, 5→4, 8→5. Any other number, such as 1, still creates the
            // element, with empty text.
            int regEspTrib = Integer.parseInt(campos[0]);
            switch (regEspTrib) {
                case 0:
                    elRegimeEspecialTributacao.setTextContent("1");
                    break;
                case 2:
                    elRegimeEspecialTributacao.setTextContent("2");
                    break;
                case 3:
                    elRegimeEspecialTributacao.setTextContent("3");
                    break;
                case 5:
                    elRegimeEspecialTributacao.setTextContent("4");
                    break;
                case 8:
                    elRegimeEspecialTributacao.setTextContent("5");
                    break;
                default:
                    elRegimeEspecialTributacao.setTextContent("");
                    break;
            }
            // Attached to the main parent first, then a deep import goes to the extended parent.
            registro.appendChild(elRegimeEspecialTributacao);
            registroEx.appendChild(docEX.importNode(elRegimeEspecialTributacao, true));
        }

        return new Node[] { registro, registroEx };
    }

}
