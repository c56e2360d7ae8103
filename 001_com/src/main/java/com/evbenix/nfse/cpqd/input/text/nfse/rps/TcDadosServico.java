/*
 * Turns one parsed text record into the Servico element of an RPS, writing the same element into
 * both the main and the extended document. Each non-blank entry of values becomes one child
 * element in a fixed order: ResponsavelRetencao (index 10) first, then indices 0 to 4, then the
 * fields at 11 to 14; indices 5 to 9 are not read here. isChildOf tells the caller that this
 * element belongs under InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.cpqd.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parser dos dados do servico
 */
public class TcDadosServico implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element elServico = document.createElement("Servico");

        // Every field uses the same guard: a null array, an array too short for the index, a null
        // entry or an entry that is blank after trimming leaves that child out. For example,
        // values of length 5 yields at most the item, CNAE, municipal tax code, description and
        // municipality. The untrimmed text is what gets written.
        if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
            Element elResponsavelRetencao = document.createElement("ResponsavelRetencao");
            elResponsavelRetencao.setTextContent(values[10]);
            elServico.appendChild(elResponsavelRetencao);
        }

        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            Element elItemListaServico = document.createElement("ItemListaServico");
            elItemListaServico.setTextContent(values[0]);
            elServico.appendChild(elItemListaServico);
        }

        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            Element elCodigoCnae = document.createElement("CodigoCnae");
            elCodigoCnae.setTextContent(values[1]);
            elServico.appendChild(elCodigoCnae);
        }

        if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
            Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
            elCodigoTributacaoMunicipio.setTextContent(values[2]);
            elServico.appendChild(elCodigoTributacaoMunicipio);
        }

        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            Element elDiscriminacao = document.createElement("Discriminacao");
            elDiscriminacao.setTextContent(values[3]);
            elServico.appendChild(elDiscriminacao);
        }

        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
            elCodigoMunicipio.setTextContent(values[4]);
            elServico.appendChild(elCodigoMunicipio);
        }

        // Campos novos da NFSe
        if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
            Element elCodigoPais = document.createElement("CodigoPais");
            elCodigoPais.setTextContent(values[11]);
            elServico.appendChild(elCodigoPais);
        }
        if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
            Element elExigibilidadeISS = document.createElement("ExigibilidadeISS");
            // Integer.valueOf drops leading zeros, so "02" is written as "2". It does not trim, so
            // " 2" or a non-numeric entry throws NumberFormatException, and then no Servico is
            // appended to either document.
            elExigibilidadeISS.setTextContent(String.valueOf(Integer.valueOf(values[12])));
            elServico.appendChild(elExigibilidadeISS);
        }
        if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
            Element elMunicipioIncidencia = document.createElement("MunicipioIncidencia");
            elMunicipioIncidencia.setTextContent(values[13]);
            elServico.appendChild(elMunicipioIncidencia);
        }
        if (values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty()) {
            Element elNumeroProcesso = document.createElement("NumeroProcesso");
            elNumeroProcesso.setTextContent(values[14]);
            elServico.appendChild(elNumeroProcesso);
        }
        // Fim bloco dos novos campos

        parent.appendChild(elServico);
        // A DOM node belongs to one document, so a deep import copies the finished Servico, with
        // all its children, into the extended document.
        Node elServicoEx = extendedDocument.importNode(elServico, true);
        extendedParent.appendChild(elServicoEx);

        // Returns the first child of each copy, which is ResponsavelRetencao when present; if no
        // field was filled, both entries are null.
        return new Node[]{elServico.getFirstChild(), elServicoEx.getFirstChild()};
    }

    @Override
    public boolean isChildOf(Node node) {
        // getNodeName gives the qualified name, so a prefixed element such as
        // ns:InfDeclaracaoPrestacaoServico would not match.
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
