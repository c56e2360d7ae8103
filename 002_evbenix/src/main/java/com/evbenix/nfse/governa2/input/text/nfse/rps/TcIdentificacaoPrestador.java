package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcIdentificacaoPrestador.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos: <br>
 * <ul>
 * <li>A0: cnpjprestador (somente no XML estendido)</li>
 * </ul>
 * 
 */
public class TcIdentificacaoPrestador implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Only the extended document gets cnpjprestador; the main document is untouched. A null A0
		// leaves the element without text, and an empty values array throws
		// ArrayIndexOutOfBoundsException.
		org.w3c.dom.Element element = extendedXmlObject.createElement("cnpjprestador");
		element.setTextContent(values[0]);

		exReference.appendChild(element);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
