/*
 * Passes the environment type and scan flag straight to the ABRASF 2.01 task and adds nothing
 * else, so all polling and parsing is inherited.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;

/**
 * Reply polling of Modernizacao Publica: the lot query answer is the ABRASF 2 ConsultarLoteRpsResposta, read
 * by the ABRASF 2 task.
 */
public class RetornoRPSTaskModernizacaoPublica extends RetornoRpsAbrasf_2_01Task {

	public RetornoRPSTaskModernizacaoPublica(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}
}
