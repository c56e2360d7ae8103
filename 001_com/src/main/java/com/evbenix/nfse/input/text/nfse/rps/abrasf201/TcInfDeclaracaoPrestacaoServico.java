/*
 * Thin subclass: each constructor forwards the namespace, the Id tag name and the two Id flags
 * unchanged to the ABRASF 2.02 class; no behaviour is added.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf201;

/**
 * The ABRASF 2.01 record: the same block as the ABRASF 2.02 one.
 */
public class TcInfDeclaracaoPrestacaoServico extends com.evbenix.nfse.abrasf202.input.text.TcInfDeclaracaoPrestacaoServico {

	public TcInfDeclaracaoPrestacaoServico() {
		super();
	}

	public TcInfDeclaracaoPrestacaoServico(String xmlNs) {
		super(xmlNs);
	}

	public TcInfDeclaracaoPrestacaoServico(String xmlNs, String idTagName, boolean useIdInfDeclaracaoPrestacaoServico, boolean useIdRps) {
		super(xmlNs, idTagName, useIdInfDeclaracaoPrestacaoServico, useIdRps);
	}
}
