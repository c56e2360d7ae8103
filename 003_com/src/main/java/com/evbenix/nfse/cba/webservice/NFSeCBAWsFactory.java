/*
 * Supplies the client objects this NFS-e module uses for each web service operation: batch
 * reception, reception return, batch query, cancellation, service status, document query and the
 * batch-assembly task. Each getter creates a new instance from the endpoint address and emitente
 * it is given. Batch reception uses the generic WSRecepcaoLote with the service name, operation
 * and module passed as arguments. The other operations use subclasses specific to this module.
 */
package com.evbenix.nfse.cba.webservice;

import com.evbenix.nfse.cba.monitor.MontarLoteNFSeCBAMonitor;
import com.evbenix.nfse.cba.webservice.cancelamento.WsCancelamentoNFSeCBA;
import com.evbenix.nfse.cba.webservice.consultadocumento.WsConsultaDocumentoNFSeCBA;
import com.evbenix.nfse.cba.webservice.consultalote.WsConsultaLoteNFSeCBA;
import com.evbenix.nfse.cba.webservice.retrecepcao.WsRetRecepcaoNFSeCBA;
import com.evbenix.nfse.cba.webservice.statusservico.WsStatusServicoNFSeCBA;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeCBAWsFactory extends NFSeWsFactory {

	@Override
    public WSRecepcaoLote getWsRecepcaoLote(final String enderecoWebService, final Emitente emitente) {
        // Reception needs no subclass: the generic client gets document type ALL, the service name
        // string, the operation "RecepcionarLoteRps" and the module "NFSe".
        return new WSRecepcaoLote(enderecoWebService, emitente, EnNFSeDocumentType.ALL,
            "WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1", "RecepcionarLoteRps", "NFSe");
    }
	
	@Override
    public WSRetRecepcao getWsRetRecepcao(final String enderecoWebService, final Emitente emitente) {
        return new WsRetRecepcaoNFSeCBA(enderecoWebService, emitente);
    }
	
	@Override
    public WsConsultaLote getWsConsultaLote(final String enderecoWebService, final Emitente emitente) {
        return new WsConsultaLoteNFSeCBA(enderecoWebService, emitente);
    }
	
	@Override
    public WSCancelamento getWsCancelamento(final String enderecoWebService, final Emitente emitente) {
        return new WsCancelamentoNFSeCBA(enderecoWebService, emitente);
    }
	
	@Override
    public WSStatusServico<NFSe> getWsStatusServico(final String enderecoWebService, final Emitente emitente) {
        return new WsStatusServicoNFSeCBA(enderecoWebService, emitente);
    }

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// The batch-assembly task takes no endpoint or emitente, unlike the web service clients.
		return new MontarLoteNFSeCBAMonitor();
	}	
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(final String enderecoWebService, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeCBA(enderecoWebService, emitente);
	}

	/**
	 * This getter returns null instead of a client, so callers must check the result before using
	 * it.
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String enderecoWebService, final Emitente emitente) {
		return null;
	}
}
