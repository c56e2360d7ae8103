/*
 * Builds a Contato element with optional Telefone and Email children under a tomador node. It
 * appends the element to the main document and appends a deep copy to the extended document.
 * Values are read by position: index 0 is the phone, index 1 is a semicolon-separated e-mail list
 * and index 2 is the area code. Nothing is built unless both parents are non-null, and the
 * received parents are returned unchanged.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class _TcContato implements DependentType {

    /**
     * Pads any number to eleven digits with leading zeros; genNodes then keeps only the last
     * eight.
     */
    private static NumberFormat NUMBER_FORMAT_TELEFONE = new DecimalFormat("00000000000");

    /**
     * When true, a two-digit area code gets a leading zero, making three digits.
     */
    private final boolean preencherDddComZerosEsquerda;

    public _TcContato() {
        this.preencherDddComZerosEsquerda = true;
    }

    public _TcContato(boolean preencherDddComZerosEsquerda) {
        this.preencherDddComZerosEsquerda = preencherDddComZerosEsquerda;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {
        if ((parent != null) && (extendedParent != null)) {
            Element contatoTomador = document.createElement("Contato");
            Element telefoneTomador = document.createElement("Telefone");

            // Telefone is attached only for a non-blank phone; otherwise it stays detached with
            // empty text, which makes the area-code step skip reformatting.
            if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
                telefoneTomador.setTextContent(values[0]);
                contatoTomador.appendChild(telefoneTomador);
            }

            if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
                Element emailTomador = document.createElement("Email");
                // Only the entry before the first semicolon goes to the main document, so
                // "one;two" becomes "one".
                emailTomador.setTextContent(values[1].split(";")[0]);
                contatoTomador.appendChild(emailTomador);
            }

            if ((values != null) && (values.length > 2) && (values[2] != null) && !values[2].isEmpty()) {
                String ddd = values[2];
                // Strips every character other than 1 to 9, zeros included; "(31)" becomes "31",
                // then "031" when padding is on.
                ddd = ddd.replaceAll("[^1-9]", "");
                if (preencherDddComZerosEsquerda && (ddd.length() == 2)) {
                    ddd = "0" + ddd;
                }
                String telefone = telefoneTomador.getTextContent();
                if ((telefone != null) && !telefone.isEmpty()) {
                    // Example: phone "912345678" formats to "00912345678" and its last eight
                    // digits "12345678" remain. With area code "031" the text becomes
                    // "03112345678". The phone text must parse as a long.
                    telefone = NUMBER_FORMAT_TELEFONE.format(Long.valueOf(telefone));
                    telefone = telefone.substring(telefone.length() - 8);
                    telefoneTomador.setTextContent(ddd + telefone);
                }
            }

            parent.appendChild(contatoTomador);
            // The copy is taken after the phone rewrite, so both documents carry the combined area
            // code and number.
            Node extendedContato = extendedDocument.importNode(contatoTomador, true);

            // the extended document keeps the full e-mail list
            if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].isEmpty()) {
                NodeList lista = ((Element) extendedContato).getElementsByTagName("Email");
                if ((lista != null) && (lista.getLength() > 0)) {
                    lista.item(0).setTextContent(values[1]);
                }
            }

            extendedParent.appendChild(extendedContato);

            return new Node[]{parent, extendedParent};
        }

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "TomadorServico".equals(node.getNodeName());
    }
}
