/*
 * Supplies the web service clients used when CPqD batches are sent synchronously, by overriding
 * two factory methods of NFSeCPqDWsFactory.
 */
package com.evbenix.nfse.cpqd.webservices.sincrono;

import com.evbenix.nfse.cpqd.webservices.NFSeCPqDWsFactory;
import com.evbenix.nfse.cpqd.webservices.WSRetRecepcaoNFSeCPqD;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeCPqDWsFactoryLoteSinc extends NFSeCPqDWsFactory {

	/**
	 * Reception uses the generic WSRecepcaoLote with the operation RecepcionarLoteRps and the NFSe
	 * module name.
	 */
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote Rps Sincrono CPqD", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	/**
	 * Batch results are read through the CPqD-specific WSRetRecepcaoNFSeCPqD.
	 */
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeCPqD(url, emitente);
	}

}
