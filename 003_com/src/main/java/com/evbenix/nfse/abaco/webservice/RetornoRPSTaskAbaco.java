/*
 * Adds nothing: idLote and precisaValidar pass straight to RetornoRPSTask, whose processing runs
 * unchanged.
 */
package com.evbenix.nfse.abaco.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;

/**
 * Retorno dos lotes enviados ao Portal Ábaco: o processamento ABRASF do RetornoRPSTask.
 */
public final class RetornoRPSTaskAbaco extends RetornoRPSTask {

	public RetornoRPSTaskAbaco(final Integer idLote, final boolean precisaValidar) {
		super(idLote, precisaValidar);
	}
}
