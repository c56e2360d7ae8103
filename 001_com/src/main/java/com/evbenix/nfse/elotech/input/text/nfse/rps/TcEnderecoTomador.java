/*
 * Uses the same address layout as TcEndereco, but places it inside the Tomador element under each
 * parent and adds CodigoPais from value 12. Tomador is created by TcDadosTomador, which must
 * therefore run on the same parent before this type. Values 0, 1, 3, 4, 9, 5, 12 and 6 are used in
 * that order; positions 2, 7, 8, 10 and 11 are not read.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {
  
  private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);
    
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    
    Node dadosPrestador = null;
    Node dadosPrestadorEx = null;
    try {
      // "Tomador" selects the first direct child of parent with that name.
      dadosPrestador = XPathAPI.selectSingleNode(parent, "Tomador");
      dadosPrestadorEx = XPathAPI.selectSingleNode(extendedParent, "Tomador");
      
    } catch (TransformerException e) {
      LOGGER.error("Erro ao buscar o nodo de Tomador do padrão Elotech.", e);
    }
        
    Element endereco = document.createElement("Endereco");    
    // Endereco goes into the Tomador found above, in each document.
    dadosPrestador.appendChild(endereco);
    Element enderecoEx = extendedDocument.createElement("Endereco");
    dadosPrestadorEx.appendChild(enderecoEx);
          
    XMLUtil.validateAndSetElementValue(document.createElement("Endereco"), 0, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Numero"), 1, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Bairro"), 3, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("CodigoMunicipio"), 4, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("CidadeNome"), 9, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Uf"), 5, endereco, enderecoEx, false, false, values);
    // CodigoPais, from value 12, is handled between Uf and Cep.
    XMLUtil.validateAndSetElementValue(document.createElement("CodigoPais"), 12, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Cep"), 6, endereco, enderecoEx, false, false, values);

    return new Node[] { parent, extendedParent };
  }
  
  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
  
}
