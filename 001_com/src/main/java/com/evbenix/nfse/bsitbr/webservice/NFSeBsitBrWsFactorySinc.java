/*
 * Variant of the BSIT-BR factory in which RPSs are sent through gerarNfse, with the reply handled
 * directly. It swaps in a synchronous lot monitor and a processor that passes the reply to a
 * RetornoTask, which this factory builds as RetornoRpsSincBsitBrTask. It offers no lot-query
 * client and inherits every other service from NFSeBsitBrWsFactory.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.nfse.bsitbr.monitor.MontarLoteNFSeBsitBrSincMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeBsitBrWsFactorySinc extends NFSeBsitBrWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeBsitBrSincMonitor();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor(){
		return new RetornoEnvioLoteRPSSincronoProcessor();
		}	

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente){
		// No lot-query client exists for this variant, so callers of this factory receive null.
		return null;
		}	

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Gerar Nfse padrão BSIT-BR", "gerarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan are passed to the task unchanged.
		return new RetornoRpsSincBsitBrTask(tipoAmbiente, scan);
	}

}
