/*
 * Turns one positional record into the Servico element of the RPS. Each non-blank value becomes a
 * child element, in a fixed order that does not follow the value indices. The group is attached
 * under InfDeclaracaoPrestacaoServico in the main document, with a deep copy in the extended one.
 * It returns the first child of each Servico copy, whereas TcContatoTomador and TcEnderecoTomador
 * return their parents.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Grupo Servico (dados do serviço prestado), filho de InfDeclaracaoPrestacaoServico
public class TcDadosServico implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        //nó raiz
        Element elServico = document.createElement(TcDadosServico_elementName);
        //nó Responsavel-Retencao
        if(values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty())
        {
            // ResponsavelRetencao, from index 10, is appended first, ahead of ItemListaServico
            // from index 0. Append order fixes the element order in the output, so moving a block
            // changes the generated XML.
            Element elResponsavelRetencao = document.createElement(TcDadosServico_ResponsavelRetencao_elementName);
            elResponsavelRetencao.setTextContent(values[10]);
            elServico.appendChild(elResponsavelRetencao);
        }
        //nó ItemListaServico
        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
        {
            // Each field is skipped when the array is too short, the entry is null, or the entry
            // is blank after trimming, so any subset of the fields can appear.
            Element elItemListaServico = document.createElement(TcDadosServico_ItemListaServico_elementName);
            elItemListaServico.setTextContent(values[0]);
            elServico.appendChild(elItemListaServico);
        }
        //nó CodigoCnae
        if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
        {
            Element elCodigoCnae = document.createElement(TcDadosServico_CodigoCnae_elementName);
            elCodigoCnae.setTextContent(values[1]);
            elServico.appendChild(elCodigoCnae);
        }
        //nó CodigoTributacaoMunicipio
        if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
        {
            Element elCodigoTributacaoMunicipio = document.createElement(TcDadosServico_CodigoTributacaoMunicipio_elementName);
            elCodigoTributacaoMunicipio.setTextContent(values[2]);
            elServico.appendChild(elCodigoTributacaoMunicipio);
        }
        //nó Discriminacao
        if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
        {
            Element elDiscriminacao = document.createElement(TcDadosServico_Discriminacao_elementName);
            elDiscriminacao.setTextContent(values[3]);
            elServico.appendChild(elDiscriminacao);
        }

        //nó CodigoMunicipio
        if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty())
        {
            Element elCodigoMunicipio = document.createElement(TcDadosServico_CodigoMunicipio_elementName);
            elCodigoMunicipio.setTextContent(values[4]);
            elServico.appendChild(elCodigoMunicipio);
        }

        //nó CodigoPais
        if(values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty())
        {
            // Indices 5 through 9 are not read by this method. CodigoPais comes from index 11 and
            // follows CodigoMunicipio.
            Element elCodigoPais = document.createElement(TcDadosServico_CodigoPais_elementName);
            elCodigoPais.setTextContent(values[11]);
            elServico.appendChild(elCodigoPais);
        }

        //nó ExigibilidadeISS
        if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty())
        {
            // Integer.valueOf normalizes the code, so "01" is written as "1". A value that is not
            // a plain integer, including one with surrounding spaces, throws
            // NumberFormatException.
            Element elExigibilidadeISS = document.createElement(TcDadosServico_ExigibilidadeISS_elementName);
            elExigibilidadeISS.setTextContent(String.valueOf(Integer.valueOf(values[12])));
            elServico.appendChild(elExigibilidadeISS);
        }

        //nó MunicipioIncidencia
        if(values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty())
        {
            Element elMunicipioIncidencia = document.createElement(TcDadosServico_MunicipioIncidencia_elementName);
            elMunicipioIncidencia.setTextContent(values[13]);
            elServico.appendChild(elMunicipioIncidencia);
        }

        //nó NumeroProcesso
        if(values != null && values.length > 14 && values[14] != null && !values[14].trim().isEmpty())
        {
            Element elNumeroProcesso = document.createElement(TcDadosServico_NumeroProcesso_elementName);
            elNumeroProcesso.setTextContent(values[14]);
            elServico.appendChild(elNumeroProcesso);
        }

        parent.appendChild(elServico);
        // The deep copy is taken only after all children have been appended, so both documents
        // hold the same Servico content.
        Node elServicoEx = extendedDocument.importNode(elServico, true);
        extendedParent.appendChild(elServicoEx);
        // Returns the first generated element in each tree, for example ResponsavelRetencao when
        // index 10 is set, otherwise ItemListaServico when index 0 is set. Both entries are null
        // when no field was written.
        return new Node[]{elServico.getFirstChild(), elServicoEx.getFirstChild()};
    }

    public boolean isChildOf(Node node)
    {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }

    // CONSTANTS
    private static final String TcDadosServico_elementName = "Servico";
    /**
     * These element names go into both documents, so renaming one changes the XML that is
     * produced.
     */
    private static final String TcDadosServico_ItemListaServico_elementName = "ItemListaServico";
    private static final String TcDadosServico_CodigoCnae_elementName = "CodigoCnae";
    private static final String TcDadosServico_CodigoTributacaoMunicipio_elementName = "CodigoTributacaoMunicipio";
    private static final String TcDadosServico_Discriminacao_elementName = "Discriminacao";
    private static final String TcDadosServico_CodigoMunicipio_elementName = "CodigoMunicipio";
    private static final String TcDadosServico_CodigoPais_elementName = "CodigoPais";
    private static final String TcDadosServico_ExigibilidadeISS_elementName = "ExigibilidadeISS";
    private static final String TcDadosServico_MunicipioIncidencia_elementName = "MunicipioIncidencia";
    private static final String TcDadosServico_NumeroProcesso_elementName = "NumeroProcesso";
    private static final String TcDadosServico_ResponsavelRetencao_elementName = "ResponsavelRetencao";
}
