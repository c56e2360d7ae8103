/*
 * Supplies the CPqD-specific web-service clients and monitor tasks for NFSe. Each getter returns a
 * new object. Some are CPqD classes, and others are generic classes given the CPqD operation names
 * "RecepcionarLoteRps", "ConsultarLoteRps" and "CancelarNfse", plus a label and the NFSe module
 * name.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.nfse.cpqd.webservices.status.WsStatusServicoNFSeCPqD;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeCPqDWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
	return new WsStatusServicoNFSeCPqD(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
	return new MontarLoteNFSeCPqDMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
	// Batch submission uses the generic receiver with the "RecepcionarLoteRps" operation and the
	// ALL document type.
	return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote Rps CPqD", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
	// Batch queries use the CPqD-specific client with the "ConsultarLoteRps" operation.
	return new WsConsultaLoteRPsCPqD(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
	// Returns the generic NFSe return-reception client.
	return new WSRetRecepcaoNFSe(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, boolean scan) {
	// Uses the CPqD task, which reads situation 3 and the event codes to decide the batch status.
	return new RetornoRpsTaskCPqD(tipoAmbiente, scan);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
	// Cancellation uses the "CancelarNfse" operation with service name "NfseWSService" and the
	// CANCELAMENTO_NFE document type.
	return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String  url, Emitente emitente){
	return new WsConsultaDocumentoNFSeCPqD(url, emitente);
    }

}
