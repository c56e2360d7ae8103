/*
 * Creates Tomador > IdentificacaoTomador > CpfCnpj in both documents and fills the tax id,
 * InscricaoMunicipal (value 2) and RazaoSocial (value 3). Value 0 is tried first as Cpf and value
 * 1 as Cnpj, and at most one of them is written. A TomadorEstrangeiro element, built by TypeUtils
 * from the position held in the TagM enum, is added only to the extended Tomador. Other types,
 * such as TcContato and TcEnderecoTomador, look up the Tomador created here.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * tcDadosTomador
 */
public class TcDadosTomador implements DependentType {

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Element elTomador = document.createElement("Tomador");
    parent.appendChild(elTomador);
    Element elTomadorEx = extendedDocument.createElement("Tomador");
    extendedParent.appendChild(elTomadorEx);

    Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
    elTomador.appendChild(elIdentificacaoTomador);
    Element elIdentificacaoTomadorEx = extendedDocument.createElement("IdentificacaoTomador");
    elTomadorEx.appendChild(elIdentificacaoTomadorEx);

    Element elCpfCnpj = document.createElement("CpfCnpj");
    elIdentificacaoTomador.appendChild(elCpfCnpj);
    Element elCpfCnpjEx = extendedDocument.createElement("CpfCnpj");
    elIdentificacaoTomadorEx.appendChild(elCpfCnpjEx);

    // A non-blank value 0 wins. With value 0 blank ("   ") and value 1 filled, the Cnpj branch
    // runs; with both blank, CpfCnpj stays empty. Cpf or Cnpj is added only to the main-document
    // CpfCnpj, not to its extended twin.
    if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
      Element cpf = document.createElement("Cpf");
      cpf.setTextContent(values[0]);
      elCpfCnpj.appendChild(cpf);
    } else
    if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
      Element cnpj = document.createElement("Cnpj");
      cnpj.setTextContent(values[1]);
      elCpfCnpj.appendChild(cnpj);
    }

    XMLUtil.validateAndSetElementValue(document.createElement("InscricaoMunicipal"), 2, elIdentificacaoTomador, elIdentificacaoTomadorEx, false, false, values);
    XMLUtil.validateAndSetElementValue(document.createElement("RazaoSocial"), 3, elTomador, elTomadorEx, false, true, values);

    // When createElement returns null, nothing is added to the extended Tomador.
    Element elTomadorEstrangeiro = TypeUtils.createElement(TagM.TOMADOR_ESTRANGEIRO.getDescricao(), extendedDocument, values, TagM.TOMADOR_ESTRANGEIRO.getIndice());
    if (elTomadorEstrangeiro != null)
      TypeUtils.addElementToParent(elTomadorEstrangeiro, elTomadorEx, null, null);

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
}
