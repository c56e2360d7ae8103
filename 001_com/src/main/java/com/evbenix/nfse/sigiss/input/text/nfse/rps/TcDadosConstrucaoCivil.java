/*
 * Emits tipo_obra from values[4] into both documents when it is non-blank; every other
 * construction field is ignored.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
	// Arrays of five or fewer entries, or a blank fifth value, leave both parents unchanged.
	if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {

	    Element elCodigoObra = document.createElement("tipo_obra");
	    elCodigoObra.setTextContent(values[4]);
	    parent.appendChild(elCodigoObra);
	    extendedParent.appendChild(extendedDocument.importNode(elCodigoObra, true));
	}

	return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
	return "DescricaoRps".equals(node.getNodeName());
    }

}
