/*
 * Supplies the concrete service objects for this NFSe variant by overriding each factory method of
 * NFSeWsFactory. Each method builds a new object from the endpoint and emitente it receives. Fixed
 * operation and namespace names are passed in here, so the factory is where operation names are
 * chosen.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.nfse.fintel.monitor.MontarLoteNFSeFintelMonitor;
import com.evbenix.nfse.fintel.webservice.status.WSStatusServicoNFSeFintel;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTaskAbrasf2;
import com.evbenix.nfse.webservice.NFSeWsFactory;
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

/**
 * <code>NFSeFintelWsFactory</code>.
*
 */
public final class NFSeFintelWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String endPoint, Emitente emitente) {
        // The status check is delegated to WSStatusServicoNFSeFintel.
        return new WSStatusServicoNFSeFintel(endPoint, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        // Lot assembly uses MontarLoteNFSeFintelMonitor.
        return new MontarLoteNFSeFintelMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String EndPoint, Emitente emitente) {
      // Lot submission goes to WsRecepcaoLoteNFSeFintel, which sets its own operation name.
      return new WsRecepcaoLoteNFSeFintel(EndPoint, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String EndPoint, Emitente emitente) {
        // The lot query is bound to the "ConsultarLoteRps" operation.
        return new WsConsultaLoteRPsFintel(EndPoint, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String EndPoint, Emitente emitente) {
        // The result query is handled by WSRetRecepcaoNFSeFintel.
        return new WSRetRecepcaoNFSeFintel(EndPoint, emitente);
    }
    
    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer accountId, boolean monitorCorrente) {
        // The raw cast lets the Abrasf2 task be returned as RetornoTask<NFSe>.
        return (RetornoTask)new RetornoRPSTaskAbrasf2(accountId, monitorCorrente);
    }

    @Override
    public WSCancelamento getWsCancelamento(String EndPoint, Emitente emitente) {
        // Cancellation uses document type CANCELAMENTO_NFE, namespace "NfseWSService", operation
        // "CancelarNfse" and the NFSe module name.
        return new WsCancelamentoNFSeFintel(EndPoint, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName() );
    }
    
    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String endPoint, Emitente emitente) {
        // Document queries for the emitente's own notes use the non-entrada class.
        return new WsConsultaDocumentoNFSeFintel(endPoint, emitente);
    }
  
    public com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento getWsConsultaDocumentoEntrada(String endPoint, Emitente emitente) {
        return new WsConsultaDocumentoNFSeFintelEntrada(endPoint, emitente);
    }

}
