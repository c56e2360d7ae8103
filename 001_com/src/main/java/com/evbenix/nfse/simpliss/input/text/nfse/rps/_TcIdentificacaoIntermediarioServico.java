/*
 * Reuses the inherited node generation unchanged and overrides only the parent test, which accepts
 * a node named InfRps and nothing else.
 */
package com.evbenix.nfse.simpliss.input.text.nfse.rps;

import org.w3c.dom.Node;

/**
 * Record P of the SimplISS layout: the IntermediarioServico block (Cpf or Cnpj grouped in CpfCnpj)
 * under InfRps.
 */
public class _TcIdentificacaoIntermediarioServico extends com.evbenix.nfse.portalfacil2.input.text._TcIdentificacaoIntermediarioServico {

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
