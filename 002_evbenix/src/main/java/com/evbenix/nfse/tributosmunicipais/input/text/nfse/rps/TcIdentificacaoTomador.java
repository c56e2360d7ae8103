/*
 * Builds the Tomador element under Nota from the tomador record. TipoDocumento and
 * CpfCnpjPassaporte come first, then an optional InscricaoMunicipal, then RazaoSocial from
 * position 3.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements AbstractType {

  @Override
  public boolean isChildOf(Node node) {
    return node.getNodeName().equals("Nota");
  }

  @Override
  public Node[] genNodes(Document document, Document extendedDocument, String... values) {
    Element elTomador = document.createElement("Tomador");

    Element elTipoDocumento = document.createElement("TipoDocumento");
    Element elCpfCnpjPassaporte = document.createElement("CpfCnpjPassaporte");

    elTomador.appendChild(elTipoDocumento);
    elTomador.appendChild(elCpfCnpjPassaporte);

    String cpf = XMLUtils.getValueOfPositionOnArray(values, 0);
    String cnpj = XMLUtils.getValueOfPositionOnArray(values, 1);
    String inscricaoMunicipal = XMLUtils.getValueOfPositionOnArray(values, 2);
    String estrangeiro = XMLUtils.getValueOfPositionOnArray(values, 8);

    // Position 8 equal to 1 marks a foreign tomador: TipoDocumento is 3, and the value from
    // position 2 goes into CpfCnpjPassaporte with no InscricaoMunicipal element.
    if ("1".equals(estrangeiro)) {
      elTipoDocumento.setTextContent("3");
      elCpfCnpjPassaporte.setTextContent(inscricaoMunicipal);
    } else {
      // A CNPJ (position 1) wins over a CPF (position 0), giving type 2 or 1; when both are empty,
      // both elements stay without text.
      if (StringUtils.isNotEmpty(cnpj)) {
        elTipoDocumento.setTextContent("2");
        elCpfCnpjPassaporte.setTextContent(cnpj);
      } else if (StringUtils.isNotEmpty(cpf)) {
        elTipoDocumento.setTextContent("1");
        elCpfCnpjPassaporte.setTextContent(cpf);
      }

      if (StringUtils.isNotEmpty(inscricaoMunicipal)) {
        Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
        elInscricaoMunicipal.setTextContent(inscricaoMunicipal);
        elTomador.appendChild(elInscricaoMunicipal);
      }
    }

    Element elRazaoSocial = document.createElement("RazaoSocial");
    elRazaoSocial.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));

    elTomador.appendChild(elRazaoSocial);

    // The whole built subtree is deep-copied into the extended document, so both documents hold
    // the same Tomador.
    return new Node[]{elTomador, extendedDocument.importNode(elTomador, true)};
  }
}
