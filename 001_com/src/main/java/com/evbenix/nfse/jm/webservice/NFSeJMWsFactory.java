/*
 * Supplies the objects this NFS-e module uses for each service role. Cancellation and batch
 * reception use the NfseWSService service with operations CancelarNfse and RecepcionarLoteRps.
 * Batch return and status queries use NFS-e specific classes, and batch building uses
 * MontarLoteNFSeJMTask. Every getter except getWsConsultaDocumentoEntrada creates a new object per
 * call.
 */
package com.evbenix.nfse.jm.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.jm.monitor.MontarLoteNFSeJMTask;
import com.evbenix.nfse.jm.webservice.status.WsStatusServicoNFSeJM;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * <code>NFSeWsFactory</code> para NF de serviço.
 */
public class NFSeJMWsFactory extends NFSeWsFactory {


	@Override public WSCancelamento getWsCancelamento(final String url,
			final Emitente emitente) {

		// An anonymous subclass with no overrides, configured with the cancellation document type
		// and the NFS-e module name.
		return new WSCancelamento(url,
				emitente, EnNFSeDocumentType.CANCELAMENTO_NFE,"NfseWSService", "CancelarNfse", 
				Produto.NFSe.getModuleName()){};
	}
	
	
	@Override public WSRecepcaoLote getWsRecepcaoLote(final String url,
			final Emitente emitente) {
		return new WsRecepcaoLoteNFSeBH(url, emitente);
	}
	
	
	@Override public WSRetRecepcao getWsRetRecepcao(final String url,
			final Emitente emitente) {
		return new WSRetRecepcaoNFSe(url, emitente);
	}
	
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeJMTask();
	}
	
	
	@Override public WSStatusServico<NFSe> getWsStatusServico(final String url, final Emitente emitente) {
		return new WsStatusServicoNFSeJM(url, emitente);
	}
	
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url,
			final Emitente emitente) {
		// Returns null, so a caller asking this factory for the incoming document query gets no
		// service object and has to handle null.
		return null;
	}
}
