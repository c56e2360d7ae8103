/*
 * Writes the taker's address under a recibo node as up to nine elements: street type, street,
 * number, district, complement, city, state, country and postal code. Each value is read from a
 * fixed position of the input fields and appended only when non-empty, so an absent part leaves no
 * element at all. Elements are appended in the order written here, which is the order they take in
 * the document.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        //tipo logradouro tomador
        Element elTipoLogradouro = document.createElement("tipologradourotomador");
        // Field positions do not follow element order: street type is position 7, street 0, number
        // 1, complement 2, district 3, state 5, postal code 6, city 9 and country 13.
        elTipoLogradouro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 7));
        if (!"".equals(elTipoLogradouro.getTextContent())) {
            parent.appendChild(elTipoLogradouro);
        }

        //logradouro tomador
        Element elLogradouro = document.createElement("logradourotomador");
        elLogradouro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        if (!"".equals(elLogradouro.getTextContent())) {
            parent.appendChild(elLogradouro);
        }

        //numero endereco tomador
        Element elNumeroLogradouro = document.createElement("numeroenderecotomador");
        elNumeroLogradouro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        if (!"".equals(elNumeroLogradouro.getTextContent())) {
            parent.appendChild(elNumeroLogradouro);
        }

        //bairro tomador
        Element elBairro = document.createElement("bairrotomador");
        elBairro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));
        if (!"".equals(elBairro.getTextContent())) {
            parent.appendChild(elBairro);
        }

        //complemento tomador
        Element elComplemento = document.createElement("complementotomador");
        elComplemento.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
        if (!"".equals(elComplemento.getTextContent())) {
            parent.appendChild(elComplemento);
        }

        //cidade tomador descricao
        Element elCidade = document.createElement("cidadetomadordescricao");
        elCidade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 9));
        if (!"".equals(elCidade.getTextContent())) {
            parent.appendChild(elCidade);
        }

        //estado tomador descricao
        Element elEstado = document.createElement("estadotomadordescricao");
        elEstado.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));
        if (!"".equals(elEstado.getTextContent())) {
            parent.appendChild(elEstado);
        }

        //pais tomador
        Element elPais = document.createElement("tomadorpais");
        elPais.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 13));
        if (!"".equals(elPais.getTextContent())) {
            parent.appendChild(elPais);
        }

        //CEP tomador
        Element elCep = document.createElement("ceptomador");
        elCep.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 6));
        if (!"".equals(elCep.getTextContent())) {
            parent.appendChild(elCep);
        }

        // Returns both parents as received and leaves the extended tree as it is.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
