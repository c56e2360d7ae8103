/*
 * Records the prestador's Cnpj (index 0) and InscricaoMunicipal (index 1) in the extended document
 * only, each when its value is non-blank. The main document receives nothing.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcPrestador implements DependentType
{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0)
        {
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                // The element is built directly in extendedDocument rather than imported, since it
                // has no counterpart in the main document.
                Element elCnpj = extendedDocument.createElement("Cnpj");
                elCnpj.setTextContent(values[0]);

                extendedParent.appendChild(elCnpj);
            }
        }

        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                Element elInscricaoMunicipal = extendedDocument.createElement("InscricaoMunicipal");
                elInscricaoMunicipal.setTextContent(values[1]);

                extendedParent.appendChild(elInscricaoMunicipal);
            }
        }

        // parent is returned as it was passed, with no children added by this type.
        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
