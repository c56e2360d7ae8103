/*
 * Supplies the BHISS web service clients, monitor tasks and response processors to the generic
 * NFSe flow. Each getter builds a new instance on every call from the given URL and emitter. The
 * operation names passed to the clients, such as RecepcionarLoteRps, CancelarNfse and
 * ConsultarLoteRps, are the ones the call factory turns into request elements and SOAP actions.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.nfse.bhiss.monitor.MontarLoteNFSeBHISSMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeBHISSWSFactory extends NFSeWsFactory {

    @Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The status check reuses the lot query operation; the raw cast adapts the generic client
		// to WSStatusServico<NFSe>.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "ConsultarLoteRps");
	}

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeBHISSMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        // Lot submission accepts every document type, and its module name comes from the NFSe
        // product.
        return new WSRecepcaoLoteBHISS(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		return new WsCancelamentoNFSeBHISS(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe", "CancelarNfse", Produto.NFSe.getModuleName());
	}

    @Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Returns the generic RPS lot processor, not the BHISS subclass defined in this package.
		return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPsProcessor();
	}

    @Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeBHISS();
	}

	@Override
	public  WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeBHISS(url, emitente);
	}

    @Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan are passed unchanged to the BHISS return task.
		return new RetornoRPSTaskBHISS(tipoAmbiente, scan);
	}

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The lot query uses the same operation name as the status check.
        return new WsConsultaLoteRPsBHISS(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeBHISS(url, emitente);
    }
}
