package com.evbenix.nfse.offline.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.webservice.status.WSStatusServicoNFSeOffLine;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.status.WSStatusServico;

/*
 * Classe exclusiva para uso quando a prestadora adota integração com o modo
 * OFF-LINE da NFSe
 */
public final class NFSeOffLineWsFactory extends NFSeWsFactory
{
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String versao, final Emitente emitente)
	{
		// Status checks are answered locally by the OFF-LINE class, which ignores the version.
		return new WSStatusServicoNFSeOffLine(versao, emitente);
	}

	/**
	 * Callers get null here and must check for it before use.
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String versao, Emitente emitente)
	{
		// não implementado no modo OFF-LINE
		return null;
	}

}
