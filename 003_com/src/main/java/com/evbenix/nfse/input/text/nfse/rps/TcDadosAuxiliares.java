/*
 * Builds a detached element holding up to two child values and returns it together with a deep
 * copy imported into impDoc. Placement is left to the caller. isChildOf matches nodes against
 * parentName, which the second constructor can override.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcDadosAuxiliares implements AbstractType, ExtendedType {

	private String parentName = StringDecoder.decode("");

	public TcDadosAuxiliares() {
	}

	public TcDadosAuxiliares(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Document compDoc, Document impDoc, String... dados) {
		Element dadosAux = compDoc.createElement(StringDecoder.decode(""));

		// Unlike TcContato, empty or blank strings still produce a child; only null or missing
		// positions are skipped. dados itself must not be null, since its length is read directly.
		if (dados.length > 0 && dados[0] != null) {
			Element ixSat = compDoc.createElement(StringDecoder.decode(""));
			ixSat.setTextContent(dados[0]);
			dadosAux.appendChild(ixSat);
		}

		if (dados.length > 1 && dados[1] != null) {
			Element idxPlano = compDoc.createElement(StringDecoder.decode(""));
			idxPlano.setTextContent(dados[1]);
			dadosAux.appendChild(idxPlano);
		}

		return new Node[] { dadosAux, impDoc.importNode(dadosAux, true) };
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return parentName.equals(noInicial.getNodeName());
	}

}
