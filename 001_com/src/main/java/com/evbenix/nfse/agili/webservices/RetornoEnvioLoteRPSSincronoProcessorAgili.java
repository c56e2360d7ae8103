/*
 * Agili hook for the reply to a synchronous RPS batch submission. Each of its three overrides only
 * delegates to RetornoEnvioLoteRPSSincronoProcessor, so the status code, receipt number and batch
 * status are read exactly as in the base class.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import org.w3c.dom.Element;

public class RetornoEnvioLoteRPSSincronoProcessorAgili extends RetornoEnvioLoteRPSSincronoProcessor {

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
