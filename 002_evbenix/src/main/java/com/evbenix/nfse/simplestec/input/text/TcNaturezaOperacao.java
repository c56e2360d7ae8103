package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Converte o código da Natureza de Operação de entrada para o valor gravado na tag NaturezaOperacao.
 */
public class TcNaturezaOperacao implements DependentType {
  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    Node elNaturezaOperacao = document.createElement("NaturezaOperacao");
    if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
      // A non-numeric code throws NumberFormatException. A blank or missing code still writes the
      // tag, left empty.
      int codigoNaturezaOperacao = Integer.valueOf(values[0]);
      switch (codigoNaturezaOperacao) {
        // Input codes are translated to this layout's numbering. Codes 3 and 4 both become 4.
        case 1: // Referente ao ENUM Tributação no Municipio
          elNaturezaOperacao.setTextContent("1");
          break;
        case 2: // Referente ao ENUM Tributação Fora do municipio
          elNaturezaOperacao.setTextContent("6");
          break;
        case 3: // Referente ao ENUM Isenção
          elNaturezaOperacao.setTextContent("4");
          break;
        case 4: // Referente ao ENUM Imune
          elNaturezaOperacao.setTextContent("4");
          break;
        case 201: // Referente ao ENUM Exigibilidade Suspensa por Decisão Judicial
          elNaturezaOperacao.setTextContent("2");
          break;
        // Codes without a mapping are written unchanged, e.g. 5 stays 5.
        default:
          elNaturezaOperacao.setTextContent(String.valueOf(codigoNaturezaOperacao));
          break;
      }
    }
    parent.appendChild(elNaturezaOperacao);
    extendedParent.appendChild(extendedDocument.importNode(elNaturezaOperacao, true));
    return new Node[] {parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfRps".equals(node.getNodeName());
  }
}
