/*
 * Builds the Tomador block under InfRps, holding IdentificacaoTomador/CpfCnpj with a zero-padded
 * Cpf or Cnpj, plus an optional RazaoSocial. The block is appended to the main parent, and a deep
 * copy is appended to the extended parent. Only that copy receives TomadorEstrangeiro and
 * TomadorNaoIdentificado. The two new Tomador nodes are returned instead of the parents, and
 * TcContato declares Tomador as its parent.
 */
package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {
  
  /**
   * Pads a CPF to eleven digits and, on the next line, a CNPJ to fourteen, so 1234567 formats as
   * 00001234567.
   */
  private final NumberFormat NUMBER_FORMAT_CPF = new DecimalFormat("00000000000");
  private final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
  
  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    Element elTomadorServico = document.createElement("Tomador");
    Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
    elTomadorServico.appendChild(elIdentificacaoTomador);
    
    Node documentoCpfCnpj = null;
    // A CPF in values[0] takes precedence; a CNPJ in values[1] is used only when the CPF is
    // missing or blank. Long.valueOf throws NumberFormatException on non-digit text such as
    // punctuation.
    if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
      documentoCpfCnpj = document.createElement("Cpf");
      documentoCpfCnpj.setTextContent(NUMBER_FORMAT_CPF.format(Long.valueOf(values[0])));
    }
    else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
      documentoCpfCnpj = document.createElement("Cnpj");
      documentoCpfCnpj.setTextContent(NUMBER_FORMAT_CNPJ.format(Long.valueOf(values[1])));
    }
    
    // CpfCnpj is always added, and it is left empty when neither document is given.
    Element elCpfCnpj = document.createElement("CpfCnpj");
    if (documentoCpfCnpj != null)
      elCpfCnpj.appendChild(documentoCpfCnpj);
    elIdentificacaoTomador.appendChild(elCpfCnpj);
    
    if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
      Element elRazaoSocial = document.createElement("RazaoSocial");
      elRazaoSocial.setTextContent(values[3]);
      elTomadorServico.appendChild(elRazaoSocial);
    }
    
    parent.appendChild(elTomadorServico);
    // The imported copy is kept so the extension-only tags below can be appended to it without
    // touching the main document.
    Node elTomadorServicoEx = extendedDocument.importNode(elTomadorServico, true);
    extendedParent.appendChild(elTomadorServicoEx);
    
    // values[2] and values[4] through values[7] are not read by this builder.
    if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
      Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
      elTomadorEstrangeiro.setTextContent(values[8]);
      elTomadorServicoEx.appendChild(elTomadorEstrangeiro);
    }
    
    if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
      Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
      elTomadorNaoIdentificado.setTextContent(values[9]);
      elTomadorServicoEx.appendChild(elTomadorNaoIdentificado);
    }
    
    return new Node[] {elTomadorServico, elTomadorServicoEx};
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isChildOf(Node node) {
    return "InfRps".equals(node.getNodeName());
  }
}
