/*
 * Adds the tomador's contact elements (Email, Telefone, Celular) to the Tomador node and copies
 * each into the extended document. Record positions are 1 for the e-mail, 3 and 4 for the phone's
 * DDD and number, and 2 and 0 for the mobile's DDD and number. Each DDD and number are joined
 * before formatting.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Representação do TcContatoTomador.
 */
public class TcContatoTomador implements DependentType {

    @Override
    public Node[] genNodes(Node tomador, Node extendedTomador, Document document, Document extendedDocument,
                           String... values) {

        Element elEmail = document.createElement("Email");
        elEmail.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        tomador.appendChild(elEmail);

        String telefone = XMLUtils.getValueOfPositionOnArray(values, 4);
        String dddTelefone = XMLUtils.getValueOfPositionOnArray(values, 3);

        Element elTelefone = document.createElement("Telefone");
        elTelefone.setTextContent(formataTelefone(dddTelefone + telefone));
        tomador.appendChild(elTelefone);

        Element elCelular = document.createElement("Celular");

        String celular = XMLUtils.getValueOfPositionOnArray(values, 0);
        String ddd = XMLUtils.getValueOfPositionOnArray(values, 2);
        elCelular.setTextContent(formataTelefone(ddd + celular));
        tomador.appendChild(elCelular);

        // Appending an element that is already under tomador moves it to the end, so after this
        // loop tomador holds one copy of each, in the order Email, Telefone, Celular.
        for (Element element : new Element[]{elEmail, elTelefone, elCelular}) {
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

    public static String formataTelefone(String telefone) {
        try {
            // The mask fills digits in order, e.g. 1234567890 becomes (12) 3456-7890; if the mask
            // rejects the value, the unformatted string is returned.
            MaskFormatter mf = new MaskFormatter("(##) ####-####");
            mf.setValueContainsLiteralCharacters(false);
            return mf.valueToString(telefone);
        } catch (ParseException ex) {
            return telefone;
        }
    }

}
