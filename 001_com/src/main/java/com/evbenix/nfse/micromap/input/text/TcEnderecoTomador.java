/*
 * Adds the service taker's address to an rps node. The optional number and district are folded
 * into the street text, and the city's IBGE code is replaced with its name before the state and
 * postal code are added.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagN;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido, String... campos) {
    Element elLogradouro = TypeUtils.createElement("enderecoTomador", doc, campos, TagN.LOGRADOURO_TOMADOR.getIndice(), true);
    Element elNumero = TypeUtils.createElement("numero", doc, campos, TagN.NUMERO.getIndice(), false);
    if (elNumero != null) {
      elLogradouro.setTextContent(elLogradouro.getTextContent() + " " + elNumero.getTextContent());
    }

    Element elBairro = TypeUtils.createElement("bairro", doc, campos, TagN.BAIRRO.getIndice(), false);
    // The district goes after the number, so street S, number N and district B give S N B; either
    // of the two may be missing.
    if (elBairro != null) {
      elLogradouro.setTextContent(elLogradouro.getTextContent() + " " + elBairro.getTextContent());
    }

    Element elCodigoMunicipio = TypeUtils.createElement("cidadeTomador", doc, campos, TagN.CODIGO_MUNICIPIO.getIndice(), true);
    // Unlike the provider address, the code is not trimmed here, so any surrounding space makes
    // Integer.valueOf throw NumberFormatException.
    elCodigoMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(elCodigoMunicipio.getTextContent())));
    Element elUF = TypeUtils.createElement("estadoTomador", doc, campos, TagN.UF.getIndice(), true);
    Element elCep = TypeUtils.createElement("cepTomador", doc, campos, TagN.CEP_TOMADOR.getIndice(), true);

    // Added in this order without a null check.
    Element[] elementos = new Element[] { elLogradouro, elCodigoMunicipio, elUF, elCep };
    for (Element element : elementos) {
      TypeUtils.addElementToParent(element, no, noExtendido, documentoExtendido);
    }

    return new Node[] { no, noExtendido };
  }

  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
