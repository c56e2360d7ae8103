/*
 * Writes DataEmissao into the extended document only, leaving the main document untouched.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType, ExtendedType {

    @Override
    public Node[] genNodes(final Node parent, Node extendedParent, final Document document,
                           final Document extendedDocument, final String... values) {

        // When the framework passes the IdentificacaoRps node as parent, the element is placed on
        // that node's parent instead, so DataEmissao sits beside IdentificacaoRps.
        if (extendedParent.getNodeName().equals("IdentificacaoRps")) {
            extendedParent = extendedParent.getParentNode();
        }

        String valueDataEmissao = XMLUtils.getValueOfPositionOnArray(values, 0);

        if (StringUtils.isNotEmpty(valueDataEmissao)) {
            final Element dataEmissao = extendedDocument.createElement("DataEmissao");
            // Keeps the first ten characters, e.g. yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd; a
            // non-empty value shorter than ten characters makes substring throw.
            dataEmissao.setTextContent(values[0].substring(0, 10));
            extendedParent.appendChild(dataEmissao);
        }

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
