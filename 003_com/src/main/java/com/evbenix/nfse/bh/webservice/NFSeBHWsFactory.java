/*
 * Supplies the NFS-e web-service objects. Batch reception goes through WsRecepcaoLoteNFSeBH,
 * batch-return querying through the generic WSRetRecepcaoNFSe, and batch assembly through the
 * generic MontarLoteNFSeMonitor. Other services come from NFSeWsFactory, except inbound document
 * consultation, which is null here.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeBHWsFactory extends NFSeWsFactory {
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String endereco, Emitente emit) {
		// The reception client chooses the synchronous or the batch operation from the issuer's
		// parameters.
		return new WsRecepcaoLoteNFSeBH(endereco, emit);
	}
	
	@Override
	public WSRetRecepcao getWsRetRecepcao(String endereco, Emitente emit) {
		return new WSRetRecepcaoNFSe(endereco, emit);
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeMonitor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String endereco, Emitente emit) {
		return null;
	}
}
