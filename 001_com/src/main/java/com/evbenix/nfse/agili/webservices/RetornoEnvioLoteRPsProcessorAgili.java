/*
 * Agili hook for the reply to an asynchronous RPS batch submission. Every override calls super, so
 * the status code, receipt number and batch status come unchanged from
 * RetornoEnvioLoteRPsProcessor.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import org.w3c.dom.Element;

public class RetornoEnvioLoteRPsProcessorAgili extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(final Element envioLote) {
		return super.getCodigoStatus(envioLote);
	}

	protected String getNumeroRecibo(final Element envioLote) {
		return super.getNumeroRecibo(envioLote);
	}
	
	protected LoteStatus retornarStatusLote(final Lote<NFSe> lote, final String statusSefaz) {
		return super.retornarStatusLote(lote, statusSefaz);
	}

}
