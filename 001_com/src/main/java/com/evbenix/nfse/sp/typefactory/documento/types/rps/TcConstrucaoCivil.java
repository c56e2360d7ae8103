/*
 * Adds construction-site identifiers to an RPS element and mirrors each one into the extended
 * document under extendedParent.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcConstrucaoCivil implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// CodigoCEI comes from values[5] and is appended before MatriculaObra from values[0], so
		// output order does not follow value order; a missing or empty value just omits its
		// element.
		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			Element codigoCEI = document.createElement("CodigoCEI");
			codigoCEI.setTextContent(values[5]);

			parent.appendChild(codigoCEI);

			extendedParent.appendChild(extendedDocument.importNode(codigoCEI, true));
		}

		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			Element codigoObra = document.createElement("MatriculaObra");
			codigoObra.setTextContent(values[0]);

			parent.appendChild(codigoObra);

			extendedParent.appendChild(extendedDocument.importNode(codigoObra, true));
		}

		return new Node[] { parent, extendedParent };
	}

}
