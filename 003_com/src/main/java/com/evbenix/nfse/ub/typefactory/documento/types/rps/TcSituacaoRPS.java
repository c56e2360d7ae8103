/*
 * Writes an RPS record's status into both trees, mapping "1" to N and "2" to C, passing other
 * values through and defaulting a blank value to N. It then appends a cancellation reason only
 * when one is given.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSituacaoRPS implements DependentType {

    //TODO: Fazer a paridade com o NFS-e de campos que podem ser Nilo e substituidos por valores padrao.
    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String ... value) {
        try {
            final Element situacaoRPS = doc.createElement("SituacaoRPS");
            // value must hold at least one element, as value[0] is read unguarded.
            if ( value[0] != null && !value[0].equals("")) {
                String status = value[0];
                if(status.equals("1")){
                    status = "N";
                }
                else if(status.equals("2")){
                    status = "C";
                }
                situacaoRPS.setTextContent(status);
            } else {
                situacaoRPS.setTextContent("N");
            }
            // In both trees the status goes before Operacao, or at the end if there is none.
            final Node operacao = XPathAPI.selectSingleNode(parent, "Operacao");
            final Node otherOperacao = XPathAPI.selectSingleNode(otherParent, "Operacao");
            parent.insertBefore(situacaoRPS, operacao);
            otherParent.insertBefore(otherDoc.importNode(situacaoRPS, true), otherOperacao);

            // MotCancelamento is appended at the end of each parent, not before Operacao, and is
            // left out entirely when value[1] is blank or missing.
            final Element motCancelamento = doc.createElement("MotCancelamento");
            if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
                motCancelamento.setTextContent(value[1]);
                parent.appendChild(motCancelamento);
                otherParent.appendChild(otherDoc.importNode(motCancelamento, true));
            }
        } catch (TransformerException e) {
            // An XPath failure skips both the status and the reason; the stack trace goes to
            // standard error rather than to a logger.
            e.printStackTrace();
        }

        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
