/*
 * Nests the taker's identification two levels deep and only keeps a wrapper when something went
 * into it, so empty fields never produce empty tc:CpfCnpj or tc:IdentificacaoTomador tags. The
 * finished tc:Tomador is returned with its imported copy, and records N and O attach to it
 * afterwards.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record M: tc:Tomador under tc:InfRps: tc:IdentificacaoTomador (CPF of field 0 or CNPJ of field 1
 * inside tc:CpfCnpj, municipal registration of field 2) and the name (field 3). Records N and O
 * hang their address and contact under it.
 */
public class _TcDadosTomador implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element tomador = document.createElement("tc:Tomador");
		Element identificacao = document.createElement("tc:IdentificacaoTomador");
		Element cpfCnpj = document.createElement("tc:CpfCnpj");
		Element cpf = TypeUtils.createElement("tc:Cpf", document, values, 0);
		Element cnpj = TypeUtils.createElement("tc:Cnpj", document, values, 1);
		// CPF wins: if both field 0 and field 1 are filled, only tc:Cpf goes in, so tc:CpfCnpj
		// never holds both.
		if (cpf != null) {
			cpfCnpj.appendChild(cpf);
		} else if (cnpj != null) {
			cpfCnpj.appendChild(cnpj);
		}
		// With neither CPF nor CNPJ, tc:CpfCnpj is dropped and the identification can carry only
		// the municipal registration.
		if (cpfCnpj.hasChildNodes()) {
			identificacao.appendChild(cpfCnpj);
		}
		Element inscricao = TypeUtils.createElement("tc:InscricaoMunicipal", document, values, 2);
		if (inscricao != null) {
			identificacao.appendChild(inscricao);
		}
		// If fields 0 to 2 are all empty, tc:IdentificacaoTomador is left out, and tc:Tomador may
		// hold only tc:RazaoSocial or nothing.
		if (identificacao.hasChildNodes()) {
			tomador.appendChild(identificacao);
		}
		Element razaoSocial = TypeUtils.createElement("tc:RazaoSocial", document, values, 3);
		if (razaoSocial != null) {
			tomador.appendChild(razaoSocial);
		}
		return new Node[] { tomador, extendedDocument.importNode(tomador, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:InfRps".equals(node.getNodeName());
	}
}
