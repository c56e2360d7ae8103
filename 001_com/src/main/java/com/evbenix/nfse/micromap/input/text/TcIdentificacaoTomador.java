/*
 * Adds the service taker's identification to an rps node: one cpfCnpjTomador element, the optional
 * municipal registration and the name, in that order.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido,
          String... campos) {
    Element elCnpj = TypeUtils.createElement("cpfCnpjTomador", doc, campos, TagM.CNPJ.getIndice(), false);
    // The CNPJ field is tried first with the flag false; only when it yields null is the CPF field
    // used, under the same tag, so a record with both gets the CNPJ.
    if (elCnpj == null) {
      elCnpj = TypeUtils.createElement("cpfCnpjTomador", doc, campos, TagM.CPF.getIndice(), true);
    }
    TypeUtils.addElementToParent(elCnpj, no, noExtendido, documentoExtendido);
    
    Element elInscricaoMunicipal = TypeUtils.createElement("imTomador", doc, campos, TagM.INSCRICAO_MUNICIPAL.getIndice(), false);
    // An absent municipal registration is simply left out.
    if (elInscricaoMunicipal != null) {
      TypeUtils.addElementToParent(elInscricaoMunicipal, no, noExtendido, documentoExtendido);
    }
    
    Element elNome = TypeUtils.createElement("nomeRazaoTomador", doc, campos, TagM.RAZAO_SOCIAL.getIndice(), true);
    TypeUtils.addElementToParent(elNome, no, noExtendido, documentoExtendido);
    
    return new Node[] { no, noExtendido };
  }

  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
