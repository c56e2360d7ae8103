/*
 * Adds the provider's address to an rps node: the street with the optional number appended, the
 * city name looked up from its IBGE code, the state and the postal code.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagL1;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoPrestador implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido, String... campos) {
    Element elLogradouro = TypeUtils.createElement("enderecoPrestador", doc, campos, TagL1.LOGRADOURO.getIndice(), true);
    Element elNumero = TypeUtils.createElement("numero", doc, campos, TagL1.NUMERO.getIndice(), false);
    // The number is not added on its own; when present it is joined to the street after a space,
    // so street S and number N give S N.
    if (elNumero != null) {
      elLogradouro.setTextContent(elLogradouro.getTextContent() + " " + elNumero.getTextContent());
    }
    Element elCodigoMunicipio = TypeUtils.createElement("cidadePrestador", doc, campos,
            TagL1.CODIGO_MUNICIPIO.getIndice(), true);
    // The code is trimmed before Integer.valueOf; a non-numeric value throws NumberFormatException
    // out of genNodes.
    elCodigoMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(elCodigoMunicipio.getTextContent()
            .trim())));

    Element elUF = TypeUtils.createElement("estadoPrestador", doc, campos, TagL1.UF.getIndice(), true);
    Element elCep = TypeUtils.createElement("cepPrestador", doc, campos, TagL1.CEP.getIndice(), true);

    Element[] elementos = new Element[] { elLogradouro, elCodigoMunicipio, elUF, elCep };
    // All four were created with the flag true and are added in street, city, state, postal code
    // order without a null check.
    for (Element element : elementos) {
      TypeUtils.addElementToParent(element, no, noExtendido, documentoExtendido);
    }

    return new Node[] { no, noExtendido };
  }

  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
