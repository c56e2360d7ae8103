/*
 * Supplies this provider's version of each web service client and task that the generic NFS-e
 * factory hands out. Each method returns a new object on every call and passes the url and
 * emitente through unchanged. Lot and situation queries carry their operation names together with
 * the service name ServiceGinfesImplService. Cancellation uses operation name CancelarNfse, which
 * is the name NFSeGinfesCallFactory.call compares, ignoring case, to build its header-less
 * request.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.ginfes.cancelamento.RetornoCancelamentoNFSeGinfesProcessor;
import com.evbenix.nfse.ginfes.monitor.MontarLoteGinfesTask;
import com.evbenix.nfse.ginfes.monitor.RetornoRpsGinfesTask;
import com.evbenix.nfse.ginfes.sincronizar.SincronizadorNFSeGinfes;
import com.evbenix.nfse.ginfes.status.WsStatusServicoNFSeGinfes;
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
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeGinfesWsFactory extends NFSeWsFactory {

    @Override
    public WsConsultaLote getWsConsultaLote(final String urlWebservice,
            final Emitente emitente) {
        // Lot query bound to operation ConsultarLoteRpsV3.
        return new WsConsultaLoteRPsGinfes(urlWebservice, emitente,
                "ConsultarLoteRpsV3", "ServiceGinfesImplService");
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String urlWebservice,
            final Emitente emitente) {
        return new WsRecepcaoLoteNFSeGinfes(urlWebservice, emitente);
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(final String urlWebservice,
            final Emitente emitente) {
        // Situation query handled by WSRetRecepcaoNFSeGinfes, whose sendData signs the request and
        // sends it under operation ConsultarSituacaoLoteRpsV3.
        return new WSRetRecepcaoNFSeGinfes(urlWebservice, emitente,
                "ConsultarSituacaoLoteRpsV3", "ServiceGinfesImplService");
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteGinfesTask();
    }

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(final String urlWebservice,
            final Emitente emitente) {
        return new WsStatusServicoNFSeGinfes(urlWebservice, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(final Integer codigoEmitente, final boolean dentroSaoPaulo) {
        // The emitente code and the São Paulo flag are passed through as given.
        return new RetornoRpsGinfesTask(codigoEmitente, dentroSaoPaulo);
    }

    @Override
    public WSCancelamento getWsCancelamento(final String urlWebservice, final Emitente emitente) {
        // An anonymous subclass with an empty body, typed CANCELAMENTO_NFE and tagged with the
        // NFSe module name; the CancelarNfse operation name is what makes the call factory send
        // only the payload.
        return new WSCancelamento(urlWebservice, emitente,
                EnNFSeDocumentType.CANCELAMENTO_NFE,
                "ServiceGinfesImplService",
                "CancelarNfse", Produto.NFSe.getModuleName()) {
        };

    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoNFSeGinfesProcessor();
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(final String urlWebservice, final Emitente emitente) {
        return new WsConsultaDocumentoNFSeGinfes(urlWebservice, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String urlWebservice, final Emitente emitente) {
        return new WsConsultaDocumentoNFSeGinfesEntrada(urlWebservice, emitente);
    }

    @Override
    public SincronizarDocumento getSincronizador() {
        return new SincronizadorNFSeGinfes();
    }

}
