/*
 * Return-processing task for this variant that finds response messages with a fixed XPath,
 * ignoring the prefix argument.
 */
package com.evbenix.nfse.rj.monitor;

import com.evbenix.nfse.monitor.RetornoRPSTask;

public class RetornoRpsRJTask extends RetornoRPSTask {

	public RetornoRpsRJTask(Integer instanceId, boolean modoDemo) {
		super(instanceId, modoDemo);
	}

	@Override
	protected String getMensagemRetornoXPath(String nomePrefixo) {
		return "*//MensagemRetorno";
	}
}
