/*
 * Fills a DadosDeducao block under a parent whose name is given at construction. It first deletes
 * a TAG_NAO_UTILIZADA child from both parents, then appends DadosDeducao to each. It fills
 * TipoDeducao, a Cpf or Cnpj, NumeroNotaFiscalReferencia, ValorTotalNotaFiscal, PercentualADeduzir
 * and ValorADeduzir from values 1 to 6. Value 0 is not read.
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

/**
 * tcDeducao
 */
public class TcDeducao implements DependentType {

  private static final Logger LOGGER = Logger.getLogger(TcDeducao.class);

  /**
   * Element name that isChildOf compares against, which lets the same class hang under differently
   * named parents.
   */
  private final String docElementName;
  public TcDeducao(String docElementName) {
    this.docElementName = docElementName;
  }

  @Override
  public boolean isChildOf(Node node) {
    return docElementName.equals(node.getNodeName());
  }

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    // Removes the placeholder tag from both documents
    try {
      // Only the first direct child with this name is removed from each parent, so a second copy
      // would remain.
      Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
      if (node != null)
        node.getParentNode().removeChild(node);

      node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
      if (node != null)
        node.getParentNode().removeChild(node);

    } catch (TransformerException e) {
      LOGGER.error("Erro ao buscar o nodo de itens do padrão Elotech.", e);
    }

    Element dadosDeducao = document.createElement("DadosDeducao");
    parent.appendChild(dadosDeducao);
    Element dadosDeducaoEx = extendedDocument.createElement("DadosDeducao");
    extendedParent.appendChild(dadosDeducaoEx);

    // After TipoDeducao, value 2 is written as Cpf or Cnpj. A null or empty value also takes the
    // Cnpj branch. For example, an 11-character value yields Cpf and a 14-character value yields
    // Cnpj. Reading values[2] directly requires the array to have at least three entries.
    XMLUtil.validateAndSetElementValue(document.createElement("TipoDeducao"), 1, dadosDeducao, dadosDeducaoEx, false, false, values);

    // Values shorter than 14 characters are treated as CPF, otherwise as CNPJ
    if ((values[2] != null) && (!values[2].isEmpty()) && (values[2].length() < 14))
      XMLUtil.validateAndSetElementValue(document.createElement("Cpf"), 2, dadosDeducao, dadosDeducaoEx, false, false, values);
    else
      XMLUtil.validateAndSetElementValue(document.createElement("Cnpj"), 2, dadosDeducao, dadosDeducaoEx, false, false, values);

    XMLUtil.validateAndSetElementValue(document.createElement("NumeroNotaFiscalReferencia"), 3, dadosDeducao, dadosDeducaoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("ValorTotalNotaFiscal"), 4, dadosDeducao, dadosDeducaoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("PercentualADeduzir"), 5, dadosDeducao, dadosDeducaoEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("ValorADeduzir"), 6, dadosDeducao, dadosDeducaoEx, false, false, values);

    return new Node[]{parent, extendedParent};
  }
}
