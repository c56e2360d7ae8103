/*
 * Writes the RPS identification: numRPS from index 0 and serieRPS from index 1 into both
 * documents, a fixed convenio into both, and the RPS type from index 2 into the extended document
 * only.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0)
        {
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                Element elNumero = document.createElement("numRPS");
                elNumero.setTextContent(values[0]);

                parent.appendChild(elNumero);
                extendedParent.appendChild(extendedDocument.importNode(elNumero, true));
            }
        }

        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                Element elSerie = document.createElement("serieRPS");
                elSerie.setTextContent(values[1]);

                parent.appendChild(elSerie);
                extendedParent.appendChild(extendedDocument.importNode(elSerie, true));
            }
        }

        // convenio is written unconditionally with 0, whatever the input holds, and always follows
        // numRPS and serieRPS in both trees.
        Element elTipoConvenio = document.createElement("convenio");
        elTipoConvenio.setTextContent("0");
        parent.appendChild(elTipoConvenio);
        extendedParent.appendChild(extendedDocument.importNode(elTipoConvenio, true));

        if(values != null && values.length > 2)
        {
            if(values[2] != null && !values[2].trim().isEmpty())
            {
                // Tipo is created directly in extendedDocument and never added to parent, so the
                // main tree carries no RPS type element.
                Element elTipo = extendedDocument.createElement("Tipo");
                elTipo.setTextContent(values[2]);
                extendedParent.appendChild(elTipo);
            }
        }

        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
