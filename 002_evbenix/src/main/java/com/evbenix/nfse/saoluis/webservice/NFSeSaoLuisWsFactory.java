/*
 * Supplies the objects the generic NFS-e flow asks for at this municipality: clients that send,
 * query and cancel lots, the tasks that build lots and fetch returns, the processors that read
 * send and cancellation replies, and the synchronizer. Each getter keeps no state, and all of them
 * except getWsConsultaDocumentoEntrada create a new instance per call.
 */
package com.evbenix.nfse.saoluis.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saoluis.monitor.MontarLoteNFSeSaoLuisTask;
import com.evbenix.nfse.saoluis.monitor.cancelamento.RetornoCancelamentoNFSeSaoLuisProcessor;
import com.evbenix.nfse.saoluis.sincronizar.SincronizadorNFSeSaoLuis;
import com.evbenix.nfse.saoluis.webservice.envio.RetornoEnvioLoteRpsSaoLuisProcessor;
import com.evbenix.nfse.saoluis.webservice.retorno.RetornoRPSSaoLuisTask;
import com.evbenix.nfse.saoluis.webservice.retrecepcao.WsRetRecepcaoNFSeSaoLuis;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeSaoLuisWsFactory extends NFSeWsFactory{

	
	/**
	 * Nota Fiscal Eletronica de servico
	 */
	public NFSeSaoLuisWsFactory() {
	}

	public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
		// The empty braces make an anonymous subclass of WSCancelamento, bound to the cancelar
		// operation of NfseWSService for cancellation documents.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "cancelar", Produto.NFSe.getModuleName()){};
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		// Sending goes through WsRecepcaoLoteNFSeSaoLuis, which uses the enviar operation.
		return new WsRecepcaoLoteNFSeSaoLuis(url, emitente);
	}


	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WsRetRecepcaoNFSeSaoLuis(url, emitente);
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getMontarLoteTask()
	 */
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSaoLuisTask();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getRetornoTask(java.lang.Integer, boolean)
	 */
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		//Instanciando Retorno deste tipo de prefeitura
		return new RetornoRPSSaoLuisTask(tipoAmbiente, scan);
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getRetornoEnvioLoteProcessor()
	 */
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Replies to lot submissions are read by the matching local processor, paired with the
		// sender above.
		return new RetornoEnvioLoteRpsSaoLuisProcessor();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getRetornoCancelamentoProcessor()
	 */
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeSaoLuisProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The three-argument constructor fixes the ABRASF namespace and queries through the
		// consultarNFSeRps operation.
		return new WsConsultaLoteRPsSaoLuis(url, emitente, "consultarNFSeRps");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(
			String url, Emitente emitente) {
		// No entry-document query client is built here; callers receive null.
		return null;
	}

	public SincronizarDocumento getSincronizador(){
		return new SincronizadorNFSeSaoLuis();
	}

}
