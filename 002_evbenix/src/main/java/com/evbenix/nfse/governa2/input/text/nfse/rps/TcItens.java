package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Cria o elemento tcItensRps, que agrupa os itens do RPS.
 * 
 */
public class TcItens implements AbstractType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.AbstractType#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Document xmlObject, final org.w3c.dom.Document extendedXmlObject, final String... values) {		
		final org.w3c.dom.Element tcItensRps = xmlObject.createElement("tcItensRps");		

		// Returns the main element and its copy owned by the extended document; neither is
		// attached to a parent here.
		return new org.w3c.dom.Node[] { tcItensRps, extendedXmlObject.importNode(tcItensRps, true) };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
