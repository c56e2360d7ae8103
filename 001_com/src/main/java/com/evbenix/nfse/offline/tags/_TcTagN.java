package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record N: the address of the taker, under InfRps, in the element order of
 * NFSeOffLineTypeFactory.getOrderEnderecoTomador. The off-line layout keeps the record code as the
 * element name, with one child per field.
 */
public class _TcTagN extends ArrayAbstractTypeImpl {

	public _TcTagN() {
		super("N", "N", "LogradouroTomador", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "CepTomador",
				"TipoLogradouroTomador", "TipoBairroTomador", "CidadeTomadorDescricao", "PontodeReferencia",
				"Pais", "CodigoPais", "SiglaPais");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
