/*
 * Adds the tomador's address elements to the Tomador node and copies each into the extended
 * document. The positions used are 0 street, 1 number, 2 complement, 3 district, 5 state, 6 postal
 * code and 9 city. The postal code goes through formataCep first.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Representação do TcEnderecoTomador.
 */
public class TcEnderecoTomador implements DependentType {

    @Override
    public Node[] genNodes(Node tomador, Node extendedTomador, Document document,
                           Document extendedDocument, String... values) {

        Element elEndereco = document.createElement("Endereco");
        elEndereco.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        Element elNumero = document.createElement("Numero");
        elNumero.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));

        // Bairro is built from position 3 and placed before Complemento (position 2); the loop
        // below appends in the array's order.
        Element elBairro = document.createElement("Bairro");
        elBairro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));

        Element elComplemento = document.createElement("Complemento");
        elComplemento.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));

        Element elCep = document.createElement("Cep");
        elCep.setTextContent(formataCep(XMLUtils.getValueOfPositionOnArray(values, 6)));

        Element elCidade = document.createElement("Cidade");
        elCidade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 9));

        Element elEstado = document.createElement("Estado");
        elEstado.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));

        // The order of appending sets the XML order: Endereco, Numero, Bairro, Complemento, Cep,
        // Cidade, Estado.
        for (Element element : new Element[]{elEndereco, elNumero, elBairro, elComplemento, elCep, elCidade, elEstado}) {
            tomador.appendChild(element);
            Node extendedElement = extendedDocument.importNode(element, true);
            extendedTomador.appendChild(extendedElement);
        }

        return new Node[]{tomador, extendedTomador};
    }

    @Override
    public boolean isChildOf(Node node) {
        return node.getNodeName().equals("Tomador");
    }


    public static String formataCep(String cep) {
        // An empty or null postal code becomes 00000-000 instead of going through the mask.
        if (StringUtils.isEmpty(cep)) {
            return "00000-000";
        }

        try {
            // Eight digits are split five and three, e.g. 12345678 becomes 12345-678; a value the
            // mask rejects is returned unchanged.
            MaskFormatter mf = new MaskFormatter("#####-###");
            mf.setValueContainsLiteralCharacters(false);
            return mf.valueToString(cep);
        } catch (ParseException ex) {
            return cep;
        }
    }
}
