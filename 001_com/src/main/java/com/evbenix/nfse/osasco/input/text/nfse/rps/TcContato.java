/*
 * Adds the tomador's contact data to both the main and the extended XML, attaching under an
 * eis1:Tomador element. values[0] is the phone number, values[1] the e-mail and values[2] the area
 * code (DDD). Each element is built in the main document, and a deep imported copy goes to the
 * extended one, so the two trees stay parallel. Email is placed before the Endereco child; DDD
 * (only if given) and Telefone go at the end.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
    private static final Logger LOGGER = Logger.getLogger( TcContato.class );
    @Override
    public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
        // Starts as false and becomes true only when a non-blank e-mail is given.
        Element elNotificarTomadorPorEmail = document.createElement("eis1:NotificarTomadorPorEmail");
        elNotificarTomadorPorEmail.setTextContent("false");

        Element elEmail = document.createElement("eis2:Email");
        if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            elEmail.setTextContent(values[1]);
            elNotificarTomadorPorEmail.setTextContent("true");
        }

        // This flag goes to the Tomador's parent, so it sits beside the Tomador, not inside it.
        node.getParentNode().appendChild(elNotificarTomadorPorEmail);
        nodeEx.getParentNode().appendChild(documentEx.importNode(elNotificarTomadorPorEmail, true));

        Element elDDD = document.createElement("eis2:DDD");
        if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
            elDDD.setTextContent(values[2]);
        }

        // Email is inserted even when empty. If no Endereco child is found, insertBefore with a
        // null reference appends it at the end instead. An XPath error is only logged.
        try {
            Node nodeEndereco = XPathAPI.selectSingleNode(node, "Endereco");
            node.insertBefore(elEmail, nodeEndereco);
            Node elEmailExtendend = documentEx.importNode(elEmail, true);
            nodeEndereco = XPathAPI.selectSingleNode(nodeEx, "Endereco");
            nodeEx.insertBefore(elEmailExtendend, nodeEndereco);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        Element elTelefone = document.createElement("eis2:Telefone");
        if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            elTelefone.setTextContent(values[0]);
        }

        // DDD is left out entirely when blank, while Telefone below is always written, possibly
        // empty.
        if (elDDD.hasChildNodes()) {
            node.appendChild(elDDD);
            nodeEx.appendChild(documentEx.importNode(elDDD, true));
        }

        node.appendChild(elTelefone);
        nodeEx.appendChild(documentEx.importNode(elTelefone, true));

        return new Node[] {node, nodeEx};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "eis1:Tomador".equals(node.getNodeName());
    }
}
