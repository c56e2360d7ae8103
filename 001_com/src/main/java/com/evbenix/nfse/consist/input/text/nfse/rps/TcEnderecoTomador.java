/*
 * Builds the tomador's address from positional values. Street parts at indices 0 to 2 are joined
 * into one endereco element, followed by bairro (3), cep (6), cidade (4, an IBGE municipality code
 * resolved to a name) and uf (5). Each element goes to parent in the main document and, as an
 * imported copy, to extendedParent. endereco is always appended, even when all its parts are
 * missing, while the others are added only when their value is non-blank.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType
{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        Element elEnderecoTomador = document.createElement("endereco");

        if(values != null && values.length > 0)
        {
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                elEnderecoTomador.setTextContent(values[0]);
            }
        }

        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                // Each later part is joined to the text already present with one space, so parts
                // A, B and C give A B C. If index 0 is blank, the result starts with a space.
                elEnderecoTomador.setTextContent(elEnderecoTomador.getTextContent() + " " + values[1]);
            }
        }

        if(values != null && values.length > 2)
        {
            if(values[2] != null && !values[2].trim().isEmpty())
            {
                elEnderecoTomador.setTextContent(elEnderecoTomador.getTextContent() + " " + values[2]);
            }
        }

        parent.appendChild(elEnderecoTomador);
        extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));

        if(values != null && values.length > 3)
        {
            if(values[3] != null && !values[3].trim().isEmpty())
            {
                Element elBairro = document.createElement("bairro");
                elBairro.setTextContent(values[3]);
                parent.appendChild(elBairro);
                extendedParent.appendChild(extendedDocument.importNode(elBairro, true));
            }
        }

        // cep is added before cidade and uf, so the output follows block order rather than index
        // order.
        if(values != null && values.length > 6)
        {
            if(values[6] != null && !values[6].trim().isEmpty())
            {
                Element elCep = document.createElement("cep");
                elCep.setTextContent(values[6]);
                parent.appendChild(elCep);
                extendedParent.appendChild(extendedDocument.importNode(elCep, true));
            }
        }

        if(values != null && values.length > 4)
        {
            if(values[4] != null && !values[4].trim().isEmpty())
            {
                Element elCodigoMunicipio = document.createElement("cidade");
                // A non-numeric code makes Integer.valueOf throw NumberFormatException out of
                // genNodes, after endereco, bairro and cep have already been appended.
                elCodigoMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4])).toUpperCase());
                parent.appendChild(elCodigoMunicipio);
                extendedParent.appendChild(extendedDocument.importNode(elCodigoMunicipio, true));
            }
        }

        if(values != null && values.length > 5)
        {
            if(values[5] != null && !values[5].trim().isEmpty())
            {
                Element elUf = document.createElement("uf");
                elUf.setTextContent(values[5]);
                parent.appendChild(elUf);
                extendedParent.appendChild(extendedDocument.importNode(elUf, true));
            }
        }

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
