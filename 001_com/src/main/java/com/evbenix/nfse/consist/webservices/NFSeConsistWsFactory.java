/*
 * Maps each step of the NFSe lifecycle to its Consist implementation: lot assembly, lot reception,
 * submission-return processing, return polling, synchronization, document query, cancellation and
 * cancellation-return processing. Each getter creates a new instance per call, passing the base
 * address and emitente straight through.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.consist.monitor.MontarLoteNFSeConsistMonitor;
import com.evbenix.nfse.consist.sincronizar.SincronizadorNFSeConsist;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class NFSeConsistWsFactory extends NFSeWsFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeConsistMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String enderecoBase, final Emitente emitente) {
        return new WsRecepcaoLoteConsist(enderecoBase, emitente);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteConsistProcessor();
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
        return new RetornoRPSConsistTask(tipoAmbiente, scan);
    }

    @Override
    public SincronizarDocumento getSincronizador() {
        return new SincronizadorNFSeConsist();
    }

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String enderecoBase, Emitente emitente) {
		
		// Document queries use the ConsultaNfseRps operation and the fixed schema namespace given
		// as the last argument.
		return new WsConsultaDocumentoNFSeConsist(enderecoBase, emitente, "ConsultaNfseRps", "http://nfse.abase.com.br/nfse.xsd");
	}

    @Override
    public WSCancelamento getWsCancelamento(final String enderecoBase, final Emitente emitente) {
        // Cancellation is built as an empty anonymous subclass carrying the cancellation document
        // type, a description, the cancelarNfse operation and the NFSe module name.
        return new WSCancelamentoConsist(enderecoBase, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe BsitBr", "cancelarNfse", Produto.NFSe.getModuleName()) {
        };
    }
    
    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
    	return new RetornoCancelamentoNFSeConsistProcessor();
    }
    
}
