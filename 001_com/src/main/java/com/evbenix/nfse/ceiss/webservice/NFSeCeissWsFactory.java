/*
 * Plugs the Ceiss implementations into the generic web-service factory, with lot assembly, lot
 * reception, return polling and reception-result processing each getting a Ceiss class.
 */
package com.evbenix.nfse.ceiss.webservice;

import com.evbenix.nfse.ceiss.monitor.MontarLoteCeissTask;
import com.evbenix.nfse.ceiss.monitor.RetornoRpsCeissTask;
import com.evbenix.nfse.ceiss.webservice.recepcao.WsRecepcaoLoteNFSeCeiss;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeCeissWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteCeissTask();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeCeiss(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer TipoAmbiente, boolean scan) {
		return new RetornoRpsCeissTask(TipoAmbiente, scan);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorCeiss();
	}

	/**
	 * No document-entry query client exists for this integration; null is returned whatever url or
	 * emitente is passed.
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return null;
	}

	/**
	 * Likewise no lot return query client is supplied, so callers of this method receive null.
	 */
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return null;
	}

}
