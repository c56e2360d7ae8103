/*
 * Builds a Servico element from positional text fields, adding each child only when its field
 * exists and is not blank, then attaches it to the main document and a deep copy to the extended
 * document. Fields 0 to 4 and 10 to 14 are read, in the order of the blocks below rather than by
 * index; fields 5 to 9 are not read here. isChildOf places the node under
 * InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.prodata.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* Recebe dados para o nó {@code Servico}.
*
* @see com.evbenix.sped.input.text.types.intf.DependentType
*/
public class TcDadosServico implements DependentType {

    /**
     * A null or short array is tolerated: each block checks the length before reading its index,
     * so a missing field just omits that element.
     */
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... dados) {
        Element elServico = document.createElement("Servico");

        // Field 10 is checked first so that ResponsavelRetencao, when present, is the first child
        // of Servico.
        if(dados != null && dados.length > 10 && dados[10] != null && !dados[10].trim().isEmpty()) {
        	
        	Element elResponsavelRetencao = document.createElement("ResponsavelRetencao");
        	elResponsavelRetencao.setTextContent(dados[10]);
        	elServico.appendChild(elResponsavelRetencao);
        }
        
        if(dados != null && dados.length > 0 && dados[0] != null && !dados[0].trim().isEmpty()) {
            Element elItemListaServico = document.createElement("ItemListaServico");
            String itemListaFormatado = Util.formatItemListaServicoSemZero(dados[0]);
            elItemListaServico.setTextContent(itemListaFormatado);
            elServico.appendChild(elItemListaServico);
        }

        if(dados != null && dados.length > 1 && dados[1] != null && !dados[1].trim().isEmpty()) {
            Element elCodigoCnae = document.createElement("CodigoCnae");
            elCodigoCnae.setTextContent(dados[1]);
            elServico.appendChild(elCodigoCnae);
        }

        if(dados != null && dados.length > 2 && dados[2] != null && !dados[2].trim().isEmpty()) {
            Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
            elCodigoTributacaoMunicipio.setTextContent(dados[2]);
            elServico.appendChild(elCodigoTributacaoMunicipio);
        }

        if(dados != null && dados.length > 3 && dados[3] != null && !dados[3].trim().isEmpty()) {
            Element elDiscriminacao = document.createElement("Discriminacao");
            elDiscriminacao.setTextContent(dados[3]);
            elServico.appendChild(elDiscriminacao);
        }

        if(dados != null && dados.length > 4 && dados[4] != null && !dados[4].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
            elCodigoMunicipio.setTextContent(dados[4]);
            elServico.appendChild(elCodigoMunicipio);
        }
        
        if(dados != null && dados.length > 11 && dados[11] != null && !dados[11].trim().isEmpty()) {
        	Element elCodigoPais = document.createElement("CodigoPais");
        	elCodigoPais.setTextContent(dados[11]);
        	elServico.appendChild(elCodigoPais);
        }
        
        if(dados != null && dados.length > 12 && dados[12] != null && !dados[12].trim().isEmpty()) {
        	Element elExigibilidadeISS = document.createElement("ExigibilidadeISS");
        	// The untrimmed value is parsed as an integer, so "02" is written as "2", while " 2"
        	// or "x" throws NumberFormatException.
        	elExigibilidadeISS.setTextContent(String.valueOf(Integer.valueOf(dados[12])));
        	elServico.appendChild(elExigibilidadeISS);
        }
        
        if(dados != null && dados.length > 13 && dados[13] != null && !dados[13].trim().isEmpty()) {
        	Element elMunicipioIncidencia = document.createElement("MunicipioIncidencia");
        	elMunicipioIncidencia.setTextContent(dados[13]);
        	elServico.appendChild(elMunicipioIncidencia);
        }
        
        if(dados != null && dados.length > 14 && dados[14] != null && !dados[14].trim().isEmpty()) {
        	Element elNumeroProcesso = document.createElement("NumeroProcesso");
        	elNumeroProcesso.setTextContent(dados[14]);
        	elServico.appendChild(elNumeroProcesso);
        }
        
        parent.appendChild(elServico);
        // A node can belong to only one document, so the extended tree receives a deep imported
        // copy instead of elServico itself.
        Node elServicoEx = extendedDocument.importNode(elServico, true);
        extendedParent.appendChild(elServicoEx);

        // Both entries are null when no field produced a child, because the empty Servico has no
        // first child.
        return new Node[] { elServico.getFirstChild(), elServicoEx.getFirstChild() };
    }

    /**
     * The parent must be named exactly InfDeclaracaoPrestacaoServico, with no prefix and matching
     * case.
     */
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
