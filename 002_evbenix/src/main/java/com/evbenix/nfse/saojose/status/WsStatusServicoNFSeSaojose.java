/*
 * Sends the parent's status query with its namespaces rewritten by paraSaojose. The parent still
 * builds the body and makes the call.
 */
package com.evbenix.nfse.saojose.status;

import com.evbenix.nfse.ginfes.status.WsStatusServicoNFSeGinfes;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;

/**
 * Status check of São José dos Pinhais: the GINFES situation query under the São José namespaces.
 */
public class WsStatusServicoNFSeSaojose extends WsStatusServicoNFSeGinfes {

	public WsStatusServicoNFSeSaojose(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The rewrite applies to the finished body text, after the parent has filled version,
		// environment and state.
		return SaojoseUtils.paraSaojose(super.getBody(versao, tipoAmbiente, uf));
	}
}
