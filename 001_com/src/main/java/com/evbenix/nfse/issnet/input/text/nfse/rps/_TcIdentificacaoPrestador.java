/*
 * Builds tc:Prestador from the provider's CNPJ and municipal registration. Each part is added only
 * when createElement returns it, and the element is returned with its imported copy.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record L: tc:Prestador under tc:InfRps, the provider's CNPJ (field 0) inside tc:CpfCnpj and its
 * municipal registration (field 1). The type factory finds the emitter by this first tc:Cnpj.
 */
public class _TcIdentificacaoPrestador implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element prestador = document.createElement("tc:Prestador");
		Element cnpj = TypeUtils.createElement("tc:Cnpj", document, values, 0);
		// tc:CpfCnpj is created only around a CNPJ. An empty field 0 leaves no CpfCnpj at all, and
		// tc:Prestador may then hold just the registration, or nothing.
		if (cnpj != null) {
			Element cpfCnpj = document.createElement("tc:CpfCnpj");
			cpfCnpj.appendChild(cnpj);
			prestador.appendChild(cpfCnpj);
		}
		Element inscricao = TypeUtils.createElement("tc:InscricaoMunicipal", document, values, 1);
		if (inscricao != null) {
			prestador.appendChild(inscricao);
		}
		return new Node[] { prestador, extendedDocument.importNode(prestador, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:InfRps".equals(node.getNodeName());
	}
}
