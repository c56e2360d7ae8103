/*
 * Writes the Operacao element of an RPS record in both trees, translating numeric operation codes
 * into letters: 107→A, 108→B, 3 or 4→C, 109→D, 110→J. Any other trimmed value passes through
 * unchanged, and a blank value leaves the element empty.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para o dado
 * Operacao.
 *
 */
public class TcOperacao implements DependentType {

    /**
     * The resulting "J" is the value that lets TcIdentificacaoIntermediarioServico keep the
     * intermediary; value must hold at least one element.
     */
    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String ... value) {
        final Element operacao = doc.createElement("Operacao");
        if ( value[0] != null && !value[0].equals("")) {
            String valueOperacao = value[0].trim();
            if(valueOperacao.equals("107")){
                valueOperacao = "A";
            }else if(valueOperacao.equals("108")){
                valueOperacao = "B";
            }else if(valueOperacao.equals("3") || valueOperacao.equals("4")) {
                valueOperacao = "C";
            }else if(valueOperacao.equals("109")){
                valueOperacao = "D";
            }else if(valueOperacao.equals("110")){
                valueOperacao = "J";
            }
            operacao.setTextContent(valueOperacao);
        }
        parent.appendChild(operacao);
        otherParent.appendChild(otherDoc.importNode(operacao, true));

        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
