/*
 * Passes its arguments on to the ABRASF 2.01 reply task and adds nothing of its own.
 */
package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;

/**
 * Reply polling of Prodata: the lot query answer is the ABRASF 2 ConsultarLoteRpsResposta, read
 * by the ABRASF 2 task.
 */
public class RetornoRpsTaskProdata extends RetornoRpsAbrasf_2_01Task {

	public RetornoRpsTaskProdata(Integer tipoAmbiente, boolean scan) {
		// Passes both values to the parent unchanged.
		super(tipoAmbiente, scan);
	}
}
