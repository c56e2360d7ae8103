/*
 * Adds service data elements under the EmissaoNota parent, each only when its value is non-blank.
 * Most elements are created in the main document and deep-imported into the extended data. The
 * municipality code in values[4] goes raw into the extended data only, while both documents get
 * the city and state names that Util looks up from it. Elements are appended in the order
 * observation, CNAE, municipality, item-list code, regardless of index order.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    // ----------------------------------
    // Descrição Observação
    // -----------------------------------
    if ((values != null) && (values.length > 3) && (values[3] != null) &&
        !values[3].trim().isEmpty()) {
      Element elDiscriminacao = xmlDocument.createElement("DescricaoObservacao");
      elDiscriminacao.setTextContent(values[3]);
      
      xmlRootNode.appendChild(elDiscriminacao);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elDiscriminacao,
                                                                                  true));
    }
    
    // ----------------------------------
    // Número CNAE Atividade
    // ----------------------------------
    if ((values != null) && (values.length > 2) && (values[2] != null) &&
        !values[2].trim().isEmpty()) {
      // values[2] becomes NumeroCnaeAtividade and is appended after the observation, even though
      // its index is lower.
      Element elCodigoCnae = xmlDocument.createElement("NumeroCnaeAtividade");
      elCodigoCnae.setTextContent(values[2]);
      
      xmlRootNode.appendChild(elCodigoCnae);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elCodigoCnae, true));
    }
    
    // ----------------------------------
    // Cidade Prestacao
    // ----------------------------------
    
    if ((values != null) && (values.length > 4) && (values[4] != null) &&
        !values[4].trim().isEmpty()) {
      
      // Created directly in the extended document, so no import is needed. The raw text is kept: a
      // value like " 1234567" is stored with its space, while the lookups below parse the trimmed
      // 1234567.
      Element elCodigoMunicipio = xmlDocumentDadosExtendidos.createElement("CodigoMunicipio");
      elCodigoMunicipio.setTextContent(values[4]);
      xmlRootNodeDadosExtendido.appendChild(elCodigoMunicipio);
      
      Element elNomCidadePrestacao = xmlDocument.createElement("NomCidadePrestacao");
      // values[4], once trimmed, must parse as an integer. Otherwise NumberFormatException is thrown after
      // CodigoMunicipio was already appended.
      elNomCidadePrestacao.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4].trim())));
      xmlRootNode.appendChild(elNomCidadePrestacao);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elNomCidadePrestacao,
                                                                                  true));
      
      Element elNomUfPrestacao = xmlDocument.createElement("NomUfPrestacao");
      // The code is parsed a second time for the state lookup, under the same integer
      // precondition.
      elNomUfPrestacao.setTextContent(Util.getUfByCodigoIBGE(Integer.valueOf(values[4].trim())));
      xmlRootNode.appendChild(elNomUfPrestacao);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elNomUfPrestacao,
                                                                                  true));
      
    }
    
    // ---------------------------------
    // CNAE Item Lista Servico
    // ----------------------------------
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      // values[0] is written as CnaeItemLista, the last of this type's elements.
      Element elItemListaServico = xmlDocument.createElement("CnaeItemLista");
      elItemListaServico.setTextContent(values[0]);
      xmlRootNode.appendChild(elItemListaServico);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elItemListaServico,
                                                                                  true));
    }
    // Returns the parents it received, so this type adds no new nesting level.
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }
  
  @Override
  public boolean isChildOf(Node node) {
    
    return "EmissaoNota".equals(node.getNodeName());
  }

}
