/*
 * Turns the C record's emission date into a dataEmissao element under nf. The value at index 0 is
 * copied as given, with no format check. When it is missing an error is logged and an empty
 * element is still imported. The input pair is returned, so later types keep working on the same
 * nf.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class TcDataEmissao implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcDataEmissao.class);

    public boolean isChildOf(Node node) {
        return "nf".equals(node.getNodeName());
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element dateElement = document.createElement("dataEmissao");

        if (values.length > 0 && (values[0] != null && !values[0].equals(""))) {
                dateElement.setTextContent(values[0]);
        } else {
            LOGGER.error("Padrao IPM - Data de Emissao do RPS (C/DataEmissao) nao foi informada!");
        }
        // a data de emissao vai apenas para o documento estendido
        extendedParent.appendChild(extendedDocument.importNode(dateElement, true));

        return new Node[]{parent, extendedParent};
    }
}
