/*
 * Adds an Endereco block inside the DadosPrestador element under each parent and fills it from
 * value positions 0, 1, 3, 4, 9, 5 and 6. DadosPrestador is found by a relative XPath lookup, so
 * TcIdentificacaoPrestador, which creates it, has to run on the same parent first. Positions 2, 7
 * and 8 are not read.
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

  public class TcEndereco implements DependentType {

  private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Node dadosPrestador = null;
    Node dadosPrestadorEx = null;
    try {
      // "DadosPrestador" matches only a direct child of parent, and the first match is taken.
      dadosPrestador = XPathAPI.selectSingleNode(parent, "DadosPrestador");
      dadosPrestadorEx = XPathAPI.selectSingleNode(extendedParent, "DadosPrestador");

    } catch (TransformerException e) {
      LOGGER.error("Erro ao buscar o nodo de DadosPrestador do padrão Elotech.", e);
    }

    Element endereco = document.createElement("Endereco");
    dadosPrestador.appendChild(endereco);
    Element enderecoEx = extendedDocument.createElement("Endereco");
    dadosPrestadorEx.appendChild(enderecoEx);

    // The inner element is also called Endereco, giving Endereco nested in Endereco; it carries
    // value 0.
    XMLUtil.validateAndSetElementValue(document.createElement("Endereco"), 0, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Numero"), 1, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Bairro"), 3, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("CodigoMunicipio"), 4, endereco, enderecoEx, false, false, values);
    // The calls run in this order, not in order of value position, so CidadeNome (value 9) is
    // handled before Uf (5) and Cep (6).
    XMLUtil.validateAndSetElementValue(document.createElement("CidadeNome"), 9, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Uf"), 5, endereco, enderecoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Cep"), 6, endereco, enderecoEx, false, false, values);

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }

}
