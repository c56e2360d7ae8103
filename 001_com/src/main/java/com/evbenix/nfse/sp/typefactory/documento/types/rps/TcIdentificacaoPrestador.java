/*
 * Adds the provider's municipal inscription from values[1] to the first ChaveRPS of each document,
 * leaving parent and extendedParent untouched.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element inscricaoMunicipalPrestador = document.createElement("InscricaoPrestador");

		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			inscricaoMunicipalPrestador.setTextContent(values[1]);
		}

		// ChaveRPS is looked up across the whole document, so it must be built before this runs.
		// Only the request's lookup is null-checked, so the extended document is expected to hold
		// a ChaveRPS too. Without values[1], an empty InscricaoPrestador is added.
		Element chaveRPS = (Element) document.getElementsByTagName("ChaveRPS").item(0);
		Element exChaveRPS = (Element) extendedDocument.getElementsByTagName("ChaveRPS").item(0);

		if (chaveRPS != null) {
			chaveRPS.appendChild(inscricaoMunicipalPrestador);

			exChaveRPS.appendChild(extendedDocument.importNode(inscricaoMunicipalPrestador, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

}
