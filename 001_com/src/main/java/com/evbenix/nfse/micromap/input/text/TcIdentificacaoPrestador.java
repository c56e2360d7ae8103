/*
 * Adds the provider's identification to an rps node: the CNPJ, corporate name and municipal
 * registration, plus the state registration and e-mail when the record has them.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagL;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido,
          String... campos) {
    Element elCnpjPrest = TypeUtils.createElement("cpfCnpjPrestador", doc, campos, TagL.CNPJ.getIndice(), true);
    Element elNomeRazaoPrest = TypeUtils.createElement("nomeRazaoPrestador", doc, campos, TagL.RAZAO_SOCIAL.getIndice(),
            true);
    Element elImPrestador = TypeUtils.createElement("imPrestador", doc, campos, TagL.INSCRICAO_MUNICIPAL.getIndice(),
            true);
    // These two use the flag false and may come back null; the loop skips them, so the other three
    // are still added.
    Element elIePrestador = TypeUtils.createElement("ieRgPrestador", doc, campos, TagL.INSCRICAO_ESTADUAL.getIndice(), false);
    Element elEmailPrestador = TypeUtils.createElement("emailPrestador", doc, campos, TagL.EMAIL.getIndice(), false);

    // The array order fixes the child order.
    Element[] elementos = new Element[] { elCnpjPrest, elNomeRazaoPrest, elImPrestador, elIePrestador, elEmailPrestador };

    for (Element element : elementos) {
      if (element != null) {
        TypeUtils.addElementToParent(element, no, noExtendido, documentoExtendido);
      }
    }

    return new Node[] { no, noExtendido };
  }

  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
