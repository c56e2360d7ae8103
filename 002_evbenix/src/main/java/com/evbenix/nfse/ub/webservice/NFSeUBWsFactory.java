/*
 * Supplies the service clients, tasks and processors for this NFS-e provider by overriding each
 * factory method of NFSeWsFactory. Most methods return provider-specific classes. Cancellation and
 * lot query instead use the generic classes configured with this provider's service and operation
 * names.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ub.monitor.MontarLoteNFSeUBTask;
import com.evbenix.nfse.ub.monitor.cancelamento.RetornoCancelamentoNFSeUBProcessor;
import com.evbenix.nfse.ub.sincronizar.SincronizadorNFSeDSF;
import com.evbenix.nfse.ub.webservice.envio.RetornoEnvioLoteRpsUbProcessor;
import com.evbenix.nfse.ub.webservice.retorno.RetornoRPSUBTask;
import com.evbenix.nfse.ub.webservice.retrecepcao.WsRetRecepcaoNFSeUB;
import com.evbenix.nfse.ub.webservice.status.WsStatusServicoNFSeUB;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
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

public class NFSeUBWsFactory extends NFSeWsFactory {
    
  @Override
  public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
    // An anonymous subclass of WSCancelamento is set up for the NfseWSService service and the
    // Cancelar operation under the NFSe module.
    return new WSCancelamento(url, emitente,
        EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "Cancelar", Produto.NFSe.getModuleName()) {
      
    };
  }

  @Override
  public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
    return new WsRecepcaoLoteNFSeUB(url, emitente);
  }
  
  @Override
  public WSRetRecepcao getWsRetRecepcao(final String url, final Emitente emitente) {
  
    return new WsRetRecepcaoNFSeUB(url, emitente);
    
  }

  @Override
  public MontarLoteTask<NFSe> getMontarLoteTask() {
    return new MontarLoteNFSeUBTask();
  }

  @Override
  public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
    return new WsStatusServicoNFSeUB(url, emitente);
  }

  @Override
  public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
    // The environment type and scan flag are passed through unchanged to the return task.
    return new RetornoRPSUBTask(tipoAmbiente, scan);
  }

  @Override
  public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
    return new RetornoEnvioLoteRpsUbProcessor();
  }

  @Override
  public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
    return new RetornoCancelamentoNFSeUBProcessor();
  }

  @Override
  public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
    // The generic RPS lot query is reused here with the consultarNFSeRps operation.
    return new WsConsultaLoteRPs(url, emitente, "consultarNFSeRps");
  }

  @Override
  public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
    // No inbound document query client is provided here, so callers receive null.
    return null;
  }

  @Override
  public SincronizarDocumento getSincronizador() {
    return new SincronizadorNFSeDSF();
  }

}
