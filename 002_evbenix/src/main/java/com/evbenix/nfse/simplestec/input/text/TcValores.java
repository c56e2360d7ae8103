/*
 * Builds the Valores block of monetary fields from fixed positions in values and inserts it as the
 * first child of a Servico node. A deep copy is placed first under the extended parent. Each field
 * comes from createElement, which defaults missing or blank entries to 0.00, so all thirteen tags
 * are always present. Positions 7, 11 and 13 are not read, and ValorIssRetido (index 9) is emitted
 * before ValorIss (index 8).
 */
package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
    
  /**
   * Returns an element whose text is values[index], or 0.00 when the array is null or too short,
   * or the entry is null or blank; it never returns null.
   */
  protected Element createElement(String name, Document document, String[] values, final int index) {
    String valor = null;
    if (values != null && values.length > index)
      valor = values[index];
    // Non-blank text is stored as given, without trimming or number formatting, so " 12.5" keeps
    // its leading space.
    if (valor == null || valor != null && valor.trim().isEmpty()) {
      valor = "0.00";
    }
    Element element = document.createElement(name);
    element.setTextContent(valor);
    return element;
  }

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
      Element elValores = document.createElement("Valores");
      //<ValorServicos>100.00</ValorServicos>
      Element elValorServicos = createElement("ValorServicos", document, values, 0);
      if (elValorServicos != null)
        elValores.appendChild(elValorServicos);
      //<ValorDeducoes>0.00</ValorDeducoes>
      Element elValorDeducoes = createElement("ValorDeducoes", document, values, 1);      
      if (elValorDeducoes != null)
        elValores.appendChild(elValorDeducoes);
      //<ValorPis>0.00</ValorPis>
      Element elValorPis = createElement("ValorPis", document, values, 2);
      if (elValorPis != null)
        elValores.appendChild(elValorPis);
      //<ValorCofins>0.00</ValorCofins>
      Element elValorCofins = createElement("ValorCofins", document, values, 3);
      if (elValorCofins != null)
        elValores.appendChild(elValorCofins);
      //<ValorInss>0.00</ValorInss>
      Element elValorInss = createElement("ValorInss", document, values, 4);
      if (elValorInss != null)
        elValores.appendChild(elValorInss);
      
      //<ValorIr>0.00</ValorIr>
      Element elValorIr = createElement("ValorIr", document, values, 5);
      if (elValorIr != null)
        elValores.appendChild(elValorIr);
      //<ValorCsll>0.00</ValorCsll>
      Element elValorCsll = createElement("ValorCsll", document, values, 6);
      if (elValorCsll != null)
        elValores.appendChild(elValorCsll);
      //<ValorIssRetido>0.00</ValorIssRetido>
      Element elValorIssRetido = createElement("ValorIssRetido", document, values, 9);
      if (elValorIssRetido != null)
        elValores.appendChild(elValorIssRetido);

      //<ValorIss>0.00</ValorIss>
      Element elValorIss = createElement("ValorIss", document, values, 8);
      if (elValorIss != null)
        elValores.appendChild(elValorIss);

      //<OutrasRetencoes>0.00</OutrasRetencoes>
      Element elOutrasRetencoes = createElement("OutrasRetencoes", document, values, 10);
      if (elOutrasRetencoes != null)
        elValores.appendChild(elOutrasRetencoes);

      //<Aliquota>0.00</Aliquota>
      Element elAliquota = createElement("Aliquota", document, values, 12);
      if (elAliquota != null)
        elValores.appendChild(elAliquota);
      
      //<DescontoIncondicionado>0.00</DescontoIncondicionado>
      Element elDescontoIncondicionado = createElement("DescontoIncondicionado", document, values, 14);
      if (elDescontoIncondicionado != null)
        elValores.appendChild(elDescontoIncondicionado);
      
      //<DescontoCondicionado>0.00</DescontoCondicionado>
      Element elDescontoCondicionado = createElement("DescontoCondicionado", document, values, 15);
      if (elDescontoCondicionado != null)
        elValores.appendChild(elDescontoCondicionado);

      // Inserting before the first child puts Valores ahead of any Servico children already built;
      // on an empty Servico, getFirstChild is null and insertBefore simply appends.
      parent.insertBefore(elValores, parent.getFirstChild());
      // The block is imported before insertion because extendedParent belongs to extendedDocument,
      // and that parent's own first child is the reference node.
      extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
      return new Node[] {parent, extendedParent};
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isChildOf(Node node) {
    return "Servico".equals(node.getNodeName());
  }

}
