/*
 * Supplies the SP NFS-e services by overriding each factory method of NFSeWsFactory with an
 * SP-specific class. The shared service namespace and SOAP action prefix go to the web-service
 * clients that take them. Every getter builds a new instance on each call, except the
 * entry-document query, which returns null.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sp.monitor.MontarLoteNFSeSPTask;
import com.evbenix.nfse.sp.typefactory.cancelamento.RetornoCancelamentoNFSeSPProcessor;
import com.evbenix.nfse.sp.webservice.cancelamento.WSCancelamentoNfseSP;
import com.evbenix.nfse.sp.webservice.envio.RetornoEnvioLoteRpsSPProcessor;
import com.evbenix.nfse.sp.webservice.retorno.RetornoRPSSPTask;
import com.evbenix.nfse.sp.webservice.retrecepcao.WsRetRecepcaoNFSeSP;
import com.evbenix.nfse.sp.webservice.status.WsStatusServicoNFSeSP;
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
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSPWsFactory extends NFSeWsFactory {

    private final String namespace = "http://www.prefeitura.sp.gov.br/nfe";
    /**
     * The SOAP action prefix is the namespace plus a /ws suffix, the same prefix used by the SOAP
     * actions chosen in NFSeSPCallFactory.
     */
    private final String namespaceSoapAction = "http://www.prefeitura.sp.gov.br/nfe/ws";

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // The empty braces create an anonymous subclass of WSCancelamentoNfseSP that adds nothing,
        // so it behaves exactly like that class.
        return new WSCancelamentoNfseSP(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, namespace, "CancelamentoNFe", Produto.NFSe.getModuleName(), namespaceSoapAction) {
        };
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WsRetRecepcaoNFSeSP(url, emitente, namespace, namespaceSoapAction);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeSPTask();
    }

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WsStatusServicoNFSeSP(url, emitente, namespace, namespaceSoapAction);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        // tipoAmbiente and scan are passed through unchanged; this factory does not check them.
        return new RetornoRPSSPTask(tipoAmbiente, scan);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteRpsSPProcessor();
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoNFSeSPProcessor();
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // ConsultaLote is the operation name given to the batch query client, together with the
        // shared namespace and action prefix.
        return new WsConsultaLoteRPSSP(url, emitente, "ConsultaLote", namespace, namespaceSoapAction);
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        // EnvioLoteRPS is the operation name that NFSeSPCallFactory.call matches to switch to
        // TesteEnvioLoteRPS outside production.
        return new WsRecepcaoLoteNFSeSP(url, emitente, EnNFSeDocumentType.ENVIO_RPS, namespace, "EnvioLoteRPS", Produto.NFSe.getModuleName(), namespaceSoapAction);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        // Unlike the other clients, this one gets only the url and the emitente, with no namespace
        // or operation name.
        return new WsConsultaDocumentoNFSeProdam(url, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
        // Callers receive null here, so this factory supplies no entry-document query client.
        return null;
    }

    @Override
    public SincronizarDocumento getSincronizador() {
        return new SincronizadorNFSeProdam();
    }

}
