/*
 * Adds the service taker's address elements under a DadosTomador parent, each only when its value
 * is non-blank. Street, number, complement, district, state and CEP are created in the main
 * document and deep-imported into the extended data, in index order 0 to 6. Index 4 is a
 * municipality code. The raw code goes only to the extended data as CodigoMunicipio, and both
 * documents get the city name looked up from it.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    // A value counts as absent when values is null or too short, or when the entry is null, empty
    // or only whitespace. Every block below uses the same test.
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      Element elEndereco = xmlDocument.createElement("Endereco");
      elEndereco.setTextContent(values[0]);
      
      xmlRootNode.appendChild(elEndereco);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elEndereco, true));
    }
    
    if ((values != null) && (values.length > 1) && (values[1] != null) &&
        !values[1].trim().isEmpty()) {
      Element elNumero = xmlDocument.createElement("Numero");
      elNumero.setTextContent(values[1]);
      
      xmlRootNode.appendChild(elNumero);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elNumero, true));
    }
    
    if ((values != null) && (values.length > 2) && (values[2] != null) &&
        !values[2].trim().isEmpty()) {
      Element elComplemento = xmlDocument.createElement("Complemento");
      elComplemento.setTextContent(values[2]);
      
      xmlRootNode.appendChild(elComplemento);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elComplemento,
                                                                                  true));
    }
    
    if ((values != null) && (values.length > 3) && (values[3] != null) &&
        !values[3].trim().isEmpty()) {
      Element elBairro = xmlDocument.createElement("Bairro");
      elBairro.setTextContent(values[3]);
      
      xmlRootNode.appendChild(elBairro);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elBairro, true));
    }
    
    if ((values != null) && (values.length > 4) && (values[4] != null) &&
        !values[4].trim().isEmpty()) {
      // Created directly in the extended document, so it needs no import. It stores the untrimmed
      // text, while the lookup below uses the trimmed one.
      Element elCodigoMunicipio = xmlDocumentDadosExtendidos.createElement("CodigoMunicipio");
      elCodigoMunicipio.setTextContent(values[4]);
      xmlRootNodeDadosExtendido.appendChild(elCodigoMunicipio);
      
      Element elCidade = xmlDocument.createElement("Cidade");
      // values[4], once trimmed, must parse as an integer. Otherwise NumberFormatException is
      // thrown after CodigoMunicipio was already appended to the extended data.
      elCidade.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4].trim())));
      xmlRootNode.appendChild(elCidade);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elCidade, true));
    }
    
    if ((values != null) && (values.length > 5) && (values[5] != null) &&
        !values[5].trim().isEmpty()) {
      // values[5] is written as given; unlike the city, the state is not looked up from the
      // municipality code.
      Element elUf = xmlDocument.createElement("Uf");
      elUf.setTextContent(values[5]);
      xmlRootNode.appendChild(elUf);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elUf, true));
    }
    
    if ((values != null) && (values.length > 6) && (values[6] != null) &&
        !values[6].trim().isEmpty()) {
      // The CEP text is copied as given, with no padding or formatting.
      Element elCep = xmlDocument.createElement("Cep");
      elCep.setTextContent(values[6]);
      xmlRootNode.appendChild(elCep);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elCep, true));
    }
    
    // Returns the DadosTomador parents it received rather than any new element.
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }

  @Override
  public boolean isChildOf(Node node) {
    return "DadosTomador".equals(node.getNodeName());
  }

}
