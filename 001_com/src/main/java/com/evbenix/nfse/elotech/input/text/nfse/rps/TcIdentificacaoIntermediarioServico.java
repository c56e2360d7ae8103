/*
 * Builds an IntermediarioServico element in the main document with RazaoSocial (value 0), an
 * optional CpfCnpj/Cnpj (value 2) and an optional InscricaoMunicipal (value 3). It then appends
 * the element to parent, and a deep copy imported into the extended document to extendedParent.
 * Value 1 is not read.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * tcIdentificacaoIntermediarioServico
 */
public class TcIdentificacaoIntermediarioServico implements DependentType {
  private static Logger LOGGER = Logger.getLogger(TcIdentificacaoIntermediarioServico.class);

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Element elIntermediarioServico = document.createElement("IntermediarioServico");

    Element elRazaoSocial = document.createElement("RazaoSocial");
    // RazaoSocial is always added; when value 0 is missing it stays empty.
    elIntermediarioServico.appendChild(elRazaoSocial);

    if (values != null && values.length > 0 && values[0] != null) {
      elRazaoSocial.setTextContent(values[0]);
    }

    if (values != null && values.length > 2 && values[2] != null) {
      Element elCpfCnpj = document.createElement("CpfCnpj");
      elIntermediarioServico.appendChild(elCpfCnpj);
      Element elCnpj = document.createElement("Cnpj");
      try {
        // The value is parsed and reformatted through CNPJFormatter. If parsing throws
        // CNPJInvalidoException, the error is logged and the Cnpj element is still appended,
        // without text.
        elCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[2])));
      } catch (CNPJInvalidoException e) {
        LOGGER.error("Erro ao formatar CNPJ", e);
      }
      elCpfCnpj.appendChild(elCnpj);
    }

    if (values != null && values.length > 3 && values[3] != null) {
      Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
      elInscricaoMunicipal.setTextContent(values[3]);
      elIntermediarioServico.appendChild(elInscricaoMunicipal);
    }

    // Both appends happen after the element is complete, so the imported copy holds every child
    // built above.
    parent.appendChild(elIntermediarioServico);
    extendedParent.appendChild(extendedDocument.importNode(elIntermediarioServico, true));

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
}
