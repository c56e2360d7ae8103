/*
 * Supplies this NFS-e module's web-service and task objects to the generic factory. Cancellation,
 * lot reception, reception return, lot assembly and the status service each map to a
 * module-specific or NFS-e class, while the incoming-document query has none.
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

public class NFSeJMWsFactory extends NFSeWsFactory {

	public WSCancelamento getWsCancelamento(final String urlCancelamento, final Emitente emitente) {
		// Cancellation uses document type CANCELAMENTO_NFE, service NfseWSService and operation
		// CancelarNfse under the NFSe module name.
		return new WSCancelamento(urlCancelamento, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName()) {
			
		};
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		// Lot reception uses WsRecepcaoLoteNFSeBH, which targets the RecepcionarLoteRps operation.
		return new WsRecepcaoLoteNFSeBH(url, emitente);
	}
	
	@Override
	public WSRetRecepcao getWsRetRecepcao(final String retEnvio, final Emitente emitente) {
		return new WSRetRecepcaoNFSe(retEnvio, emitente);
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeJMTask();
	}
	
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String url, final Emitente emitente) {
		return new WsStatusServicoNFSeJM(url, emitente);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url, final Emitente emitente) {
		// Callers receive null, so they must check the result before using the query object.
		return null;
	}
}
