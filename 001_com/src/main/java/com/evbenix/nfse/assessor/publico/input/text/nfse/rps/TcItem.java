/*
 * Builds one SERVICO element with DESCRICAO (values[0]), QUANTIDADE (values[1]) and VALORUNIT
 * (values[2]) under a SERVICOS node. A deep copy of it goes to the extended tree with TRIBUTAVEL
 * (values[4]) added, and values[3] is not read.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.nfse.assessor.publico.input.text.types.intf.AbstractAssessorPublicoType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem extends AbstractAssessorPublicoType {

	private static final String PARENT = "SERVICOS";

	public TcItem() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element elServico = document.createElement("SERVICO");

		Element elDescricao = this.createElement("DESCRICAO", document, values,
				0, true);
		if (elDescricao != null)
			this.addElementToParent(elDescricao, elServico, null, null);

		Element elValorUnitario = this.createElement("VALORUNIT", document,
				values, 2, true);
		if (elValorUnitario != null)
			this.addElementToParent(elValorUnitario, elServico, null, null);

		Element elQuantidade = this.createElement("QUANTIDADE", document,
				values, 1, true);
		if (elQuantidade != null)
			this.addElementToParent(elQuantidade, elServico, null, null);
		
		// SERVICO is filled before importNode runs, because the import is a deep copy taken at
		// that moment. Children added to elServico afterwards would not reach the extended tree.
		this.addElementToParent(elServico, parent, null, null);
				
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		
		// TRIBUTAVEL is added only to the extended copy, after the import, so the main SERVICO
		// never holds it.
		Element elTributavel = this.createElement("TRIBUTAVEL",
				extendedDocument, values, 4);
		if (elTributavel != null) this.addElementToParent(elTributavel, null, elServicoEx, null);
		
		this.addElementToParent(elServicoEx, null, extendedParent, null);

		
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return PARENT.equals(node.getNodeName());
	}

}
