/*
 * Builds tc:Endereco by looping over CAMPOS, adding only the children that createElement returns.
 * It returns the element with its imported copy.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record N: tc:Endereco of the taker, under tc:Tomador: street, number, complement, district,
 * municipality code (tc:Cidade), state (tc:Estado) and CEP, fields 0 to 6.
 */
public class _TcEndereco implements AbstractType {

	/**
	 * Index i of the record feeds CAMPOS[i], so field 4 becomes tc:Cidade and field 6 tc:Cep.
	 * Reordering this array changes both the field mapping and the child order.
	 */
	private static final String[] CAMPOS = { "tc:Endereco", "tc:Numero", "tc:Complemento", "tc:Bairro", "tc:Cidade", "tc:Estado", "tc:Cep" };

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element endereco = document.createElement("tc:Endereco");
		for (int i = 0; i < CAMPOS.length; i++) {
			Element campo = TypeUtils.createElement(CAMPOS[i], document, values, i);
			if (campo != null) {
				endereco.appendChild(campo);
			}
		}
		return new Node[] { endereco, extendedDocument.importNode(endereco, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:Tomador".equals(node.getNodeName());
	}
}
