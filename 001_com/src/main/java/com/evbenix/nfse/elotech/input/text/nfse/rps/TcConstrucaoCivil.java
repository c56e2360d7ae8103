/*
 * Adds a ConstrucaoCivil element under both the main and the extended parent. It fills the element
 * from three positions of the value array: 0 for CodigoObra, 1 for Art and 18 for Incorporacao.
 * Positions 2 to 17 are not read here. It returns the two parents rather than the new elements.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * tcConstrucaoCivil
 */
public class TcConstrucaoCivil implements DependentType {

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Element elConstrucaoCivil = document.createElement("ConstrucaoCivil");

    parent.appendChild(elConstrucaoCivil);

    Element elConstrucaoCivilEx = extendedDocument.createElement("ConstrucaoCivil");


    extendedParent.appendChild(elConstrucaoCivilEx);

    XMLUtil.validateAndSetElementValue(document.createElement("CodigoObra"), 0, elConstrucaoCivil, elConstrucaoCivilEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Art"), 1, elConstrucaoCivil, elConstrucaoCivilEx, false, true, values);

    XMLUtil.validateAndSetElementValue(document.createElement("Incorporacao"), 18, elConstrucaoCivil, elConstrucaoCivilEx, false, false, values);

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    // Matches only a node named exactly InfDeclaracaoPrestacaoServico.
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }

}
