/*
 * Builds the tomador's Contato group from up to two values, phone then e-mail. The group is added
 * under the current Tomador in both the main and the extended XML documents, and the same parents
 * are returned to the caller.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Grupo Contato do Tomador (Telefone, Email), filho de Tomador
public class TcContatoTomador implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        //nó raiz
        Element elContato = document.createElement(TcContatoTomador_elementName);
        //nó Telefone-Tomador
        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
        {
            // A value is written only when it exists and is not blank after trimming. The Contato
            // element itself is appended even when both values are skipped.
            Element elTelefone = document.createElement(TcContatoTomador_Telefone_elementName);
            elTelefone.setTextContent(values[0]);
            elContato.appendChild(elTelefone);
        }

        //nó Email-Tomador
        if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
        {
            Element elEmail = document.createElement(TcContatoTomador_Email_elementName);
            elEmail.setTextContent(values[1]);
            elContato.appendChild(elEmail);
        }

        parent.appendChild(elContato);
        // importNode with deep set to true copies the element and its children into the extended
        // document, because DOM does not allow appending a node to a document other than its
        // owner.
        extendedParent.appendChild(extendedDocument.importNode(elContato, true));
        // Returns the parents rather than the new Contato nodes, as TcEnderecoTomador does.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "Tomador".equals(node.getNodeName());
    }

    // CONSTANTS

    private static final String TcContatoTomador_elementName = "Contato";
    private static final String TcContatoTomador_Telefone_elementName = "Telefone";
    private static final String TcContatoTomador_Email_elementName = "Email";

}
