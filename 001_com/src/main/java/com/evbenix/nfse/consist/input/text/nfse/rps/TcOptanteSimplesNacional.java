/*
 * Writes the simples flag into both documents from the first value, turning 2 into N and any other
 * non-empty value into S.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0 && values[0] != null)
        {
            // Only emptiness is checked, not blankness, so a value made of spaces still produces
            // S.
            if(!values[0].isEmpty())
            {
                Element elSimples = document.createElement("simples");
                elSimples.setTextContent(transformaValor(values[0]));
                parent.appendChild(elSimples);
                extendedParent.appendChild(extendedDocument.importNode(elSimples, true));
            }
        }

        return new Node[]{parent, extendedParent};
    }

    /**
     * The result starts as S, and only the exact string 2 changes it to N, so 1, 0 or any other
     * text all give S.
     */
    private String transformaValor(String value)
    {
        String retorno = "S";

        if(value != null && !value.isEmpty() && ("2".equals(value)))
        {
            retorno = "N";
        }

        return retorno;
    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
