/*
 * Supplies only the operation name; the URL and emitter pass unchanged to WSRetRecepcaoNFSe, which
 * does the rest.
 */
package com.evbenix.nfse.abaco.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Consulta a situação do lote no Portal Ábaco pela operação ConsultarSituacaoLoteRps.
 */
public final class WSRetRecepcaoNFSeAbaco extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeAbaco(final String url, final Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}
}
