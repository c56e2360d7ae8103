/*
 * Adds nothing to RetornoRPSTask. The constructor passes tipoAmbiente and scan through unchanged.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;

/**
 * Reply task of Tinus: its replies follow the ABRASF 1 layout that RetornoRPSTask reads.
 */
public class RetornoRpsTaskTinus extends RetornoRPSTask {

	public RetornoRpsTaskTinus(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}
}
