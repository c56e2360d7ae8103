/*
 * Maps positional service fields onto RPS elements: the activity code from index 0 with its dots
 * stripped, a recollection type derived from a code at index 6, the service municipality from
 * index 5, the state looked up from an IBGE code at index 4, and the description from index 3.
 * Each element is built in the main document and appended to parent, and a deep copy imported into
 * the extended document is appended to extendedParent, so both trees get the same children.
 * Elements appear in block order, not index order.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0)
        {
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                Element elItemListaServico = document.createElement("codAtiv");
                // Dots are removed, so 14.01 becomes 1401.
                elItemListaServico.setTextContent(values[0].replace(".", ""));
                parent.appendChild(elItemListaServico);
                extendedParent.appendChild(extendedDocument.importNode(elItemListaServico, true));
            }
        }

        if(values != null && values.length > 6)
        {
            if(values[6] != null && !values[6].trim().isEmpty())
            {
                // Codes match case-insensitively: Z2 gives 0, Z1 gives 2, R gives 1, and H or M
                // give 3. Any other non-blank code leaves this empty, so tipoRecol is still
                // written, with no text.
                String tributacao = "";

                if(values[6].equalsIgnoreCase("Z2"))
                {
                    tributacao = "0";
                }
                else if(values[6].equalsIgnoreCase("Z1"))
                {
                    tributacao = "2";
                }
                else if(values[6].equalsIgnoreCase("R"))
                {
                    tributacao = "1";
                }
                else if(values[6].equalsIgnoreCase("H") || values[6].equalsIgnoreCase("M"))
                {
                    tributacao = "3";
                }

                Element elResponsavelRetencao = document.createElement("tipoRecol");
                elResponsavelRetencao.setTextContent(tributacao);
                parent.appendChild(elResponsavelRetencao);
                extendedParent.appendChild(extendedDocument.importNode(elResponsavelRetencao, true));
            }
        }

        if(values != null && values.length > 5)
        {
            if(values[5] != null && !values[5].trim().isEmpty())
            {
                Element elMunicipioPrestacao = document.createElement("municipioServ");
                elMunicipioPrestacao.setTextContent(values[5]);
                parent.appendChild(elMunicipioPrestacao);
                extendedParent.appendChild(extendedDocument.importNode(elMunicipioPrestacao, true));
            }
        }

        if(values != null && values.length > 4)
        {
            if(values[4] != null && !values[4].trim().isEmpty())
            {
                Element elUfPrestacao = document.createElement("ufServ");
                // Integer.valueOf throws NumberFormatException for non-numeric input, and the
                // exception leaves genNodes after codAtiv, tipoRecol and municipioServ are already
                // appended. The looked-up state passes through String.valueOf and is upper-cased.
                elUfPrestacao.setTextContent(String.valueOf(Util.getUfByCodigoIBGE(Integer.valueOf(values[4]))).toUpperCase());
                parent.appendChild(elUfPrestacao);
                extendedParent.appendChild(extendedDocument.importNode(elUfPrestacao, true));
            }
        }

        if(values != null && values.length > 3)
        {
            if(values[3] != null && !values[3].trim().isEmpty())
            {
                Element elDiscriminacao = document.createElement("descServicos");
                elDiscriminacao.setTextContent(values[3]);
                parent.appendChild(elDiscriminacao);
                extendedParent.appendChild(extendedDocument.importNode(elDiscriminacao, true));
            }
        }

        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
