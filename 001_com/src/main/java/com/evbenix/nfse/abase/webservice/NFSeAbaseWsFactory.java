/*
 * Supplies the Abase version of each NFS-e web-service component. Each factory method returns a
 * new Abase-specific object for lot submission, lot and document queries, status checks,
 * cancellation, return processing or synchronisation. Several services receive fixed operation
 * names and an XSD namespace here, not from configuration.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.abase.monitor.MontarLoteNFSeAbaseMonitor;
import com.evbenix.nfse.abase.sincronizar.SincronizadorNFSeAbase;
import com.evbenix.nfse.abase.webservice.retorno.RetornoRPSAbaseTask;
import com.evbenix.nfse.abase.webservice.status.WSStatusServicoNFSeAbase;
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
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Factory para criar o recebimento de WS no padrão Abase.
 *
 */
public final class NFSeAbaseWsFactory extends NFSeWsFactory {

	@Override
	public WsConsultaLoteRPsAbase getWsConsultaLote(String url, Emitente emitente) {
    	// The lot query is built with the ConsultaLoteRps operation and the Abase nfse.xsd
    	// namespace.
    	return new WsConsultaLoteRPsAbase(url, emitente, "ConsultaLoteRps", "http://nfse.abase.com.br/nfse.xsd");
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The status check has no operation of its own; it is built with the same ConsultaLoteRps
		// name as the lot query.
		return new WSStatusServicoNFSeAbase(url, emitente, "ConsultaLoteRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeAbaseMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeAbase(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeAbase(url, emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		// Looks up a document by its RPS through ConsultaNfseRps; when it is resolved for Abase,
		// the cancellation processor uses it if a cancel reply has no CodigoCancelamento.
		return new WsConsultaDocumentoNFSeAbase(url, emitente, "ConsultaNfseRps", "http://nfse.abase.com.br/nfse.xsd");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The environment code and the scan flag are passed to the task unchanged.
		return new RetornoRPSAbaseTask(tipoAmbiente, scan);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteAbaseProcessor();
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// The CancelaNfse string is passed twice, together with the cancellation document type and
		// the NFSe product's module name.
		return new WSCancelamentoNFSeAbase(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelaNfse", "CancelaNfse",  Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeAbaseProcessor();
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSeAbase();
	}
}
