/*
 * Adds the RPS number and series to an rps node pair.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagB;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido,
          String... campos) {
    Element elNumero = TypeUtils.createElement("numero", doc, campos, TagB.NUMERO.getIndice(), true);
    TypeUtils.addElementToParent(elNumero, no, noExtendido, documentoExtendido);
    // numero goes through addElementToParent with both nodes. serieRPS, by contrast, is built in
    // the extended document and appended only to noExtendido, so the main rps node never carries
    // the series.
    Element elSerie = TypeUtils.createElement("serieRPS", documentoExtendido, campos, TagB.SERIE.getIndice(), true);
    noExtendido.appendChild(elSerie);

    return new Node[] { no, noExtendido };
  }

  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
