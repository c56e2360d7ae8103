/*
 * Maps the service fields of an RPS line into main-tree elements and mirrors each one into the
 * extended tree with importNode. Each block reads one index of values and appends only when that
 * field is present and not blank. The element order in the output therefore follows the order of
 * these blocks (0, 3, 6, 4, 11, 13) rather than index order. isChildOf accepts only a node named
 * DescricaoRps.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // Every dot is removed from the service code, so 14.01 becomes 1401; other characters are
        // kept as given.
        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {
            Element elServico = document.createElement("servico");
            elServico.setTextContent(values[0].replace(".", ""));
            parent.appendChild(elServico);
            extendedParent.appendChild(extendedDocument.importNode(elServico, true));
        }
        if (values != null && values.length > 3 && (values[3] != null && !values[3].trim().isEmpty())) {
            Element elDescricaoServico = document.createElement("descricaoNF");
            elDescricaoServico.setTextContent(values[3]);
            parent.appendChild(elDescricaoServico);
            extendedParent.appendChild(extendedDocument.importNode(elDescricaoServico, true));
        }

        // values[6] is matched exactly and case-sensitively: T gives TRIBUTACAO_NORMAL, G gives
        // tf, F or C give is, Z2 gives nt, A gives ca and R gives tt. Any other non-blank code
        // still appends the situacao element, but with no text.
        if (values != null && values.length > 6 && (values[6] != null && !values[6].trim().isEmpty())) {
            String tributacao = values[6];
            Element elTributadonomunicipio = document.createElement("situacao");
            if ("T".equals(tributacao))
            {
                elTributadonomunicipio.setTextContent("TRIBUTACAO_NORMAL");
            } else
            {
                if("G".equals(tributacao))
                {
                    elTributadonomunicipio.setTextContent("tf");
                } else
                {
                    if("F".equals(tributacao) || "C".equals(tributacao))
                    {
                        elTributadonomunicipio.setTextContent("is");
                    }
                    else
                    {
                        if("Z2".equals(tributacao))
                            {
                                elTributadonomunicipio.setTextContent("nt");
                            } else
                            {
                                if("A".equals(tributacao))
                                {
                                    elTributadonomunicipio.setTextContent("ca");
                                } else
                                {
                                    if("R".equals(tributacao))
                                    {
                                        elTributadonomunicipio.setTextContent("tt");
                                    }
                                }
                            }
                    }
                }
            }
            parent.appendChild(elTributadonomunicipio);
            extendedParent.appendChild(extendedDocument.importNode(elTributadonomunicipio, true));
        }

        // The prestation city from values[4] is written after situacao even though it comes before
        // it by index.
        if (values != null && values.length > 4 && (values[4] != null && !values[4].trim().isEmpty())) {
            Element elMunicipioPrestacao = document.createElement("cod_municipio_prestacao_servico");
            elMunicipioPrestacao.setTextContent(values[4]);
            parent.appendChild(elMunicipioPrestacao);
            extendedParent.appendChild(extendedDocument.importNode(elMunicipioPrestacao, true));
        }

        if (values != null && values.length > 11 && (values[11] != null && !values[11].trim().isEmpty())) {
            String codigoPais = values[11];
            // The country element is written only for a code other than 1058; 1058 itself, like a
            // blank field, adds nothing to either tree.
            if(!codigoPais.equals("1058"))
            {
                //Nao obrigatorio somente quando inserido
                Element elPaisPrestacao = document.createElement("cod_pais_prestacao_servico");
                elPaisPrestacao.setTextContent(codigoPais);
                parent.appendChild(elPaisPrestacao);
                extendedParent.appendChild(extendedDocument.importNode(elPaisPrestacao, true));
            }
        }
         
        
        // The incidence city comes from values[13], so the array needs at least fourteen entries
        // for this element to appear.
        if (values != null && values.length > 13 && (values[13] != null && !values[13].trim().isEmpty())) {
            Element elMunicipioIncidencia = document.createElement("cod_municipio_incidencia");
            elMunicipioIncidencia.setTextContent(values[13]);
            parent.appendChild(elMunicipioIncidencia);
            extendedParent.appendChild(extendedDocument.importNode(elMunicipioIncidencia, true));
        }
        // The same two parents come back, now holding the appended children.
        return new Node[]{parent, extendedParent};
    }

    /**
     * True only for a node named DescricaoRps; the name comparison is exact and case-sensitive.
     */
    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
