/*
 * Sends the parent's query of an NFS-e by RPS key with the namespaces of the finished body
 * rewritten by paraSaojose.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.ginfes.webservice.WsConsultaDocumentoNFSeGinfes;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;

/**
 * Query of an NFS-e by its RPS in São José dos Pinhais: the GINFES ConsultarNfsePorRpsV3 under the
 * São José namespaces.
 */
public class WsConsultaDocumentoNFSeSaojose extends WsConsultaDocumentoNFSeGinfes {

	public WsConsultaDocumentoNFSeSaojose(String url, Emitente emitente) {
		// The last two arguments are fixed for every instance rather than taken from the caller.
		super(url, emitente, "nfse", null);
	}

	@Override
	protected String getBody(String chave) {
		// The parent builds the body from the key; only its finished text is rewritten.
		return SaojoseUtils.paraSaojose(super.getBody(chave));
	}
}
