/*
 * Builds a Contato element under a Tomador node from three contact fields. Email, DddTelefone and
 * Telefone are added only when their field is not blank. The element is returned together with a
 * deep copy imported into the extended document.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

    @Override
    public boolean isChildOf(Node registro) {
        return "Tomador".equals(registro.getNodeName());
    }

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        Node contato = doc.createElement("Contato");

        // A non-null campos must hold at least three entries, because indexes 0 to 2 are read
        // without a length check.
        if (campos != null) {
            // The output order differs from the field order: Email (1), then DddTelefone (2), then
            // Telefone (0).
            if (StringUtils.isNotBlank(campos[1])) { // Email
                Element elEmail = doc.createElement("Email"); //$NON-NLS-1$
                elEmail.setTextContent(campos[1]);
                contato.appendChild(elEmail);
            }
            if (StringUtils.isNotBlank(campos[2])) { // DddTelefone
                Element elDddTelefone = doc.createElement("DddTelefone"); //$NON-NLS-1$
                elDddTelefone.setTextContent(campos[2]);
                contato.appendChild(elDddTelefone);
            }
            if (StringUtils.isNotBlank(campos[0])) { // Telefone
                Element elTelefone = doc.createElement("Telefone"); //$NON-NLS-1$
                String telefone = campos[0];
                // Keeps only the last eight characters, so "123456789" becomes "23456789". Shorter
                // values pass unchanged.
                if (telefone.length() > 8) {
                    telefone = telefone.substring(telefone.length() - 8, telefone.length());
                }
                elTelefone.setTextContent(telefone);
                contato.appendChild(elTelefone);
            }
        }

        // Contato is appended even when no child was added, which leaves an empty element in that
        // case.
        registro.appendChild(contato);
        Node contatoEs = docEX.importNode(contato, true);

        return new Node[] { contato, contatoEs };
    }

}
