/*
 * Supplies the Tecnos-specific object for each stage of the NFS-e flow. The stages are service
 * status, batch assembly, batch reception and its return processing, return polling, document and
 * batch queries, cancellation and its return processing, and synchronization. Each getter builds a
 * new object on every call, so the returned objects share no state through this factory. The
 * status check and cancellation reuse generic clients configured with Tecnos operation names.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tecnos.monitor.MontarLoteNFSeTecnosSincMonitor;
import com.evbenix.nfse.tecnos.sincronizar.SincronizadorNFSeTecnos;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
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
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeTecnosWsFactory extends NFSeWsFactory
{

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The status check calls the ConsultarNfsePorRps operation; the raw cast adapts the
		// generic status client to the declared return type.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "ConsultarNfsePorRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask()
	{
		return new MontarLoteNFSeTecnosSincMonitor();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
	{
		return new RetornoEnvioLoteTecnosProcessor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
	{
		return new WsRecepcaoLoteNFSeTecnosSinc(url, emitente);
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
	{
		// The environment type and the scan flag are passed through unchanged to the Tecnos return
		// task.
		return new RetornoRpsTaskTecnos(tipoAmbiente, scan);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
	{
		return new WsConsultaDocumentoNFSeTecnos(url, emitente);
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
	{
		// The batch query is sent under the mConsultaLoteRPS operation name.
		return new WsConsultaLoteRPsTecnos(url, emitente,"mConsultaLoteRPS");
	}
	
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
	{
		return new WSRetRecepcaoNFSeTecnos(url, emitente);
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente)
	{
		// Cancellation uses the generic client with the cancellation document type, the
		// NfseWSService service, the mCancelamentoNFSe operation and the NFSe module name; its
		// reply is then handled by the processor from getRetornoCancelamentoProcessor.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "mCancelamentoNFSe", Produto.NFSe.getModuleName());
	}
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor()
	{
		return new RetornoCancelamentoNFSeTecnosProcessor();
	}
	
	@Override
	public SincronizarDocumento getSincronizador()
	{
		return new SincronizadorNFSeTecnos();
	}
}
