package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record M: the identification of the taker, under InfRps, in the element order of
 * NFSeOffLineTypeFactory.getOrderElementTomador. The off-line layout keeps the record code as the
 * element name, with one child per field.
 */
public class _TcTagM extends ArrayAbstractTypeImpl {

	public _TcTagM() {
		super("M", "M", "Cpf", "Cnpj", "InscricaoMunicipal", "RazaoSocial", "NomeFantasia", "InscricaoEstadual",
				"InscricaoMunicipalSubstituto", "SituacaoEspecialTomador", "TomadorEstrangeiro",
				"TomadorNaoIdentificado");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
