/*
 * Builds one MATERIAL element from a record's values and attaches it under a MATERIAIS node, with
 * a deep copy in the extended tree. MATDESCRICAO, MATVALORUNIT and MATQUANTIDADE appear only when
 * their values are non-blank. MATNOTA and MATCPFCNPJ are always emitted, with empty text if their
 * values are absent.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.nfse.assessor.publico.input.text.types.intf.AbstractAssessorPublicoType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcMaterial extends AbstractAssessorPublicoType {
	private static final String PARENT = "MATERIAIS";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Children are appended in call order, so the output order is MATDESCRICAO, MATVALORUNIT,
		// MATQUANTIDADE, MATNOTA, MATCPFCNPJ, whatever the value indexes.
		Element elMaterial = document.createElement("MATERIAL");

		Element elDescricao = createElement("MATDESCRICAO", document, values, 7);
		if(elDescricao != null) addElementToParent(elDescricao, elMaterial, null, null);

		Element elValorUnitario = createElement("MATVALORUNIT", document, values, 8);
		if(elValorUnitario != null) addElementToParent(elValorUnitario, elMaterial, null, null);

		Element elQuantidade = createElement("MATQUANTIDADE", document, values, 9);
		if(elQuantidade != null) addElementToParent(elQuantidade, elMaterial, null, null);

		// Passing true emits the element even when index 3 is missing or blank, with empty text.
		Element elNota = createElement("MATNOTA", document, values, 3, true);
		if(elNota != null) addElementToParent(elNota, elMaterial, null, null);

		Element elCpfCnpj = createElement("MATCPFCNPJ", document, values, 2, true);
		if(elCpfCnpj != null) addElementToParent(elCpfCnpj, elMaterial, null, null);

		// Children are gathered under elMaterial first, with null targets, so the finished element
		// is copied into the extended tree in a single deep import.
		addElementToParent(elMaterial, parent, extendedParent, extendedDocument);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return PARENT.equals(node.getNodeName());
	}
}
