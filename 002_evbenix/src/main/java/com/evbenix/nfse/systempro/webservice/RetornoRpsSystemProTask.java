/*
 * Reuses RetornoRpsAbrasf_2_01Task unchanged, passing only the environment type and the scan flag
 * through.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;

public class RetornoRpsSystemProTask extends RetornoRpsAbrasf_2_01Task {

	public RetornoRpsSystemProTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

}
