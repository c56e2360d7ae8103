/*
 * Sends the parent's incoming-NFS-e query by RPS key with the namespaces of the finished body
 * rewritten by paraSaojose.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.ginfes.webservice.WsConsultaDocumentoNFSeGinfesEntrada;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;

/**
 * Query of an incoming NFS-e by its RPS in São José dos Pinhais: the GINFES one under the São José
 * namespaces.
 */
public class WsConsultaDocumentoNFSeSaojoseEntrada extends WsConsultaDocumentoNFSeGinfesEntrada {

	public WsConsultaDocumentoNFSeSaojoseEntrada(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String chave) {
		// The parent builds the body from the key; only its finished text is rewritten.
		return SaojoseUtils.paraSaojose(super.getBody(chave));
	}
}
