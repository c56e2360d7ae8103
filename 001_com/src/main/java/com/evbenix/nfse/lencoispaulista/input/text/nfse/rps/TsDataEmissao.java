/*
 * Unlike the AbstractType records, this type is handed the parent nodes. It appends a Data element
 * holding the trimmed field 0 to the PASNF parent, and an imported copy to the extended parent. It
 * then returns the two parents themselves rather than new nodes.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record C: the issue date of the RPS, as PASNF/Data in both documents (the type factory reads
 * it back from there).
 */
public class TsDataEmissao implements DependentType {

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
        // A missing or blank date appends nothing, but the parents are still returned, so the only
        // trace is the absent Data.
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            final Element elData = document.createElement("Data");
            elData.setTextContent(values[0].trim());
            parent.appendChild(elData);
            extendedParent.appendChild(extendedDocument.importNode(elData, true));
        }
        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(final Node node) {
        return "PASNF".equals(node.getNodeName());
    }
}
