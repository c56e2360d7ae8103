/*
 * Supplies the Fiorilli versions of the NFSe web-service clients and background tasks that the
 * shared factory hands out. These cover status check, batch assembly, batch reception,
 * cancellation, return processing, batch query, reception-result query and document query. Each
 * getter builds a new object and passes the endpoint URL and issuer through where the constructor
 * takes them.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.nfse.fiorilli.monitor.MontarLoteNFSeFiorilliMonitor;
import com.evbenix.nfse.fiorilli.webservices.status.WSStatusServicoNFSeFiorilli;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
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

public class NFSeFiorilliWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeFiorilli(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeFiorilliMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        // Covers every NFSe document type. The synchronous factory passes "Gerar Nfse Fiorilli"
        // and "gerarNfse" here instead of "GerarNfse" and "recepcionarLoteRps".
        return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "GerarNfse", "recepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // The empty anonymous subclass yields a WSCancelamento subtype that overrides nothing.
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Fiorilli", "cancelarNfse", Produto.NFSe.getModuleName()) {

        };
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        // The environment type and scan flag reach the Fiorilli return task unchanged.
        return new RetornoRpsFiorilliTask(tipoAmbiente, scan);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Uses "consultarLoteRps", the same name WSRetRecepcaoNFSeFiorilli gives its superclass.
        return new WsConsultaLoteRPsFiorilli(url, emitente, "consultarLoteRps");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeFiorilli(url, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeFiorilli(url, emitente);
    }

}
