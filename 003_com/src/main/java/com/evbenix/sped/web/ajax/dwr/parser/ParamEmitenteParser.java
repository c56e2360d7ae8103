/*
 * Converts issuer parameters between the remote bean used by the web layer and the service-side
 * ParametroEmitente object, in both directions, creating a new target per call. The two methods
 * are mirror images and must stay so: many fields are named differently on each side, for example
 * tempoConsultaStatus against tempoConsultaLote, so adding or renaming a field means updating the
 * same pair in beanToDWR and in dwrToBean. Only two values are re-encoded, the integration form,
 * cut to one character, and the HTTP request method, sent as 0 or 1. No state is kept, and null
 * input yields null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.ws.parametroemitente.MetodoRequisicaoHTTP;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;

public class ParamEmitenteParser implements RemoteParserable<RemoteParamEmitente, ParametroEmitente> {

    @Override
    public RemoteParamEmitente beanToDWR(ParametroEmitente bean) throws RemoteException {
        // Null in gives null out, never an empty remote bean.
        if(bean == null) {
            return null;
        }
        RemoteParamEmitente remote = new RemoteParamEmitente();

        remote.setCodigoEmitente(bean.getCodigoEmitente());
        remote.setTipoAmbiente(bean.getTipoAmbiente());
        // Timing fields change names across the boundary: tempoConsultaStatus goes to
        // tempoConsultaLote and tempoContingencia to tempoContingenciaGeral; dwrToBean uses the
        // same pairs in reverse.
        remote.setTempoConsultaLote(bean.getTempoConsultaStatus());
        remote.setTempoContingenciaGeral(bean.getTempoContingencia());
        remote.setTempoContingenciaLote(bean.getTempoContingenciaLote());
        remote.setTempoFormacaoLote(bean.getTempoFormacaoLote());
        // The bean's dpec and scan flags travel as utilizaDPEC and utilizaSCAN.
        remote.setUtilizaDPEC(bean.isDpec());
        remote.setUtilizaSCAN(bean.isScan());
        remote.setSchema(bean.getSchemaPackage());
        // Only the first character of the integration form survives, so "XYZ" becomes 'X' and
        // returns as "X"; null stays null, and an empty string makes charAt throw
        // StringIndexOutOfBoundsException.
        remote.setFormaRetorno(bean.getFormaIntegracao() != null ? bean.getFormaIntegracao().charAt(0) : null);
        remote.setDiretorioRetorno(bean.getDiretorioRetorno());

        // Return URLs are renamed per outcome, for example urlRetornoAutorizada to
        // urlAutorizacaoEnvio and urlErroGeracaoArquivoEnvio to urlErroEnvio; the pairs here must
        // match those used in dwrToBean.
        remote.setUrlAutorizacaoEnvio(bean.getUrlRetornoAutorizada());
        remote.setUrlRejeicaoEnvio(bean.getUrlRetornoRejeitada());
        remote.setUrlDenegacaoEnvio(bean.getUrlRetornoDenegada());
        remote.setUrlErroEnvio(bean.getUrlErroGeracaoArquivoEnvio());

        remote.setUrlCancelamento(bean.getUrlRetornoCancelada());
        remote.setUrlErroCancelamento(bean.getUrlErroGeracaoArquivoCancelamento());

        remote.setUrlInutilizacao(bean.getUrlRetornoInutilizacao());
        remote.setUrlErroInutilizacao(bean.getUrlErroInutilizacao());

        remote.setUrlNotaEntrada(bean.getUrlNotaEntrada());

        // Event URLs keep the same names on both sides.
        remote.setUrlRetornoEventoAutorizado(bean.getUrlRetornoEventoAutorizado());
        remote.setUrlRetornoEventoRejeitado(bean.getUrlRetornoEventoRejeitado());
        remote.setUrlErroGeracaoEvento(bean.getUrlErroGeracaoEvento());

        remote.setMotivoContingencia(bean.getMotivoContingencia());
        remote.setMotivoContingenciaDpec(bean.getMotivoContingenciaDpec());

        // GET becomes 0; POST, null or any other value becomes 1, so a null method comes back as
        // POST after a round trip.
        remote.setMetodoRequisicaoHTTP(bean.getMetodoRequisicaoHttp() == MetodoRequisicaoHTTP.GET ? 0 : 1);

        remote.setLimparLotesAutomaticamente(bean.isLimparLotesAutomaticamente());

        remote.setContingenciaForcadaHabilitada(bean.isContingenciaForcadaHabilitada());
        // URL credentials are copied unchanged in both directions.
        remote.setUsuarioUrl(bean.getUsuarioUrl());
        remote.setSenhaUrl(bean.getSenhaUrl());
        remote.setEnvioSincrono(bean.isEnvioSincrono());

        remote.setIntegracaoOffLine(bean.isIntegracaoOffLine());
        remote.setDiretorioExportacaoOffLine(bean.getDiretorioExportacaoOffLine());
        // The contingency URL is named urlRetornoContingencia on the bean and urlContingencia on
        // the remote side.
        remote.setUrlContingencia(bean.getUrlRetornoContingencia());

        // Scripts follow the same renaming scheme as the URLs above, for example
        // scriptRetornoAutorizada to scriptAutorizacaoEnvio.
        remote.setScriptAutorizacaoEnvio(bean.getScriptRetornoAutorizada());
        remote.setScriptRejeicaoEnvio(bean.getScriptRetornoRejeitada());
        remote.setScriptDenegacaoEnvio(bean.getScriptRetornoDenegada());
        remote.setScriptErroEnvio(bean.getScriptErroGeracaoArquivoEnvio());

        remote.setScriptCancelamento(bean.getScriptRetornoCancelada());
        remote.setScriptErroCancelamento(bean.getScriptErroGeracaoArquivoCancelamento());

        remote.setScriptInutilizacao(bean.getScriptRetornoInutilizacao());
        remote.setScriptErroInutilizacao(bean.getScriptErroInutilizacao());

        remote.setScriptNotaEntrada(bean.getScriptNotaEntrada());

        remote.setScriptRetornoEventoAutorizado(bean.getScriptRetornoEventoAutorizado());
        remote.setScriptRetornoEventoRejeitado(bean.getScriptRetornoEventoRejeitado());
        remote.setScriptErroGeracaoEvento(bean.getScriptErroGeracaoEvento());
        remote.setScriptContingencia(bean.getScriptRetornoContingencia());

        // Connection settings keep identical names on both sides.
        remote.setUrlConexao(bean.getUrlConexao());
        remote.setUsuarioConexao(bean.getUsuarioConexao());
        remote.setSenhaConexao(bean.getSenhaConexao());
        remote.setBancoRetorno(bean.getBancoRetorno());

        // Database location fields drop the Banco suffix on the remote side: hostBanco, portaBanco
        // and instanciaBanco become host, porta and instancia.
        remote.setHost(bean.getHostBanco());
        remote.setPorta(bean.getPortaBanco());
        remote.setInstancia(bean.getInstanciaBanco());

        return remote;
    }

    @Override
    public ParametroEmitente dwrToBean(RemoteParamEmitente dwr) throws RemoteException {
        if(dwr == null) {
            return null;
        }
        
        // A fresh object is filled from the remote bean; fields not set below keep whatever
        // default ParametroEmitente gives them.
        ParametroEmitente parametro = new ParametroEmitente();

        parametro.setCodigoEmitente(dwr.getCodigoEmitente());
        parametro.setTipoAmbiente(dwr.getTipoAmbiente());
        // Reverse of the timing renames in beanToDWR: tempoConsultaLote goes back to
        // tempoConsultaStatus and tempoContingenciaGeral to tempoContingencia.
        parametro.setTempoConsultaStatus(dwr.getTempoConsultaLote());
        parametro.setTempoContingencia(dwr.getTempoContingenciaGeral());
        parametro.setTempoContingenciaLote(dwr.getTempoContingenciaLote());
        parametro.setTempoFormacaoLote(dwr.getTempoFormacaoLote());
        parametro.setDpec(dwr.getUtilizaDPEC());
        parametro.setScan(dwr.getUtilizaSCAN());
        parametro.setSchemaPackage(dwr.getSchema());
        // String.valueOf turns the single char into a one-character string, so 'X' becomes "X";
        // null is kept as null.
        parametro.setFormaIntegracao(dwr.getFormaRetorno() == null ? null : String.valueOf(dwr.getFormaRetorno()));
        parametro.setDiretorioRetorno(dwr.getDiretorioRetorno());

        // Each remote URL name is mapped back to the bean name it came from in beanToDWR.
        parametro.setUrlRetornoAutorizada(dwr.getUrlAutorizacaoEnvio());
        parametro.setUrlRetornoRejeitada(dwr.getUrlRejeicaoEnvio());
        parametro.setUrlRetornoDenegada(dwr.getUrlDenegacaoEnvio());
        parametro.setUrlErroGeracaoArquivoEnvio(dwr.getUrlErroEnvio());

        parametro.setUrlRetornoCancelada(dwr.getUrlCancelamento());
        parametro.setUrlErroGeracaoArquivoCancelamento(dwr.getUrlErroCancelamento());

        parametro.setUrlRetornoInutilizacao(dwr.getUrlInutilizacao());
        parametro.setUrlErroInutilizacao(dwr.getUrlErroInutilizacao());

        parametro.setUrlNotaEntrada(dwr.getUrlNotaEntrada());

        parametro.setUrlRetornoEventoAutorizado(dwr.getUrlRetornoEventoAutorizado());
        parametro.setUrlRetornoEventoRejeitado(dwr.getUrlRetornoEventoRejeitado());
        parametro.setUrlErroGeracaoEvento(dwr.getUrlErroGeracaoEvento());

        parametro.setMotivoContingencia(dwr.getMotivoContingencia());
        parametro.setMotivoContingenciaDpec(dwr.getMotivoContingenciaDpec());

        // 0 means GET and every other code, including unexpected numbers, means POST.
        parametro.setMetodoRequisicaoHttp(dwr.getMetodoRequisicaoHTTP() == 0 ? MetodoRequisicaoHTTP.GET : MetodoRequisicaoHTTP.POST);

        parametro.setLimparLotesAutomaticamente(dwr.getLimparLotesAutomaticamente());

        parametro.setContingenciaForcadaHabilitada(dwr.getContingenciaForcadaHabilitada());
        parametro.setUsuarioUrl(dwr.getUsuarioUrl());
        parametro.setSenhaUrl(dwr.getSenhaUrl());
        parametro.setEnvioSincrono(dwr.getEnvioSincrono());

        parametro.setIntegracaoOffLine(dwr.getIntegracaoOffLine());
        parametro.setDiretorioExportacaoOffLine(dwr.getDiretorioExportacaoOffLine() == null ? null : dwr.getDiretorioExportacaoOffLine());
        parametro.setUrlRetornoContingencia(dwr.getUrlContingencia());

        // Scripts are mapped back using the same pairs as in beanToDWR.
        parametro.setScriptRetornoAutorizada(dwr.getScriptAutorizacaoEnvio());
        parametro.setScriptRetornoRejeitada(dwr.getScriptRejeicaoEnvio());
        parametro.setScriptRetornoDenegada(dwr.getScriptDenegacaoEnvio());
        parametro.setScriptErroGeracaoArquivoEnvio(dwr.getScriptErroEnvio());

        parametro.setScriptRetornoCancelada(dwr.getScriptCancelamento());
        parametro.setScriptErroGeracaoArquivoCancelamento(dwr.getScriptErroCancelamento());

        parametro.setScriptRetornoInutilizacao(dwr.getScriptInutilizacao());
        parametro.setScriptErroInutilizacao(dwr.getScriptErroInutilizacao());

        parametro.setScriptNotaEntrada(dwr.getScriptNotaEntrada());

        parametro.setScriptRetornoEventoAutorizado(dwr.getScriptRetornoEventoAutorizado());
        parametro.setScriptRetornoEventoRejeitado(dwr.getScriptRetornoEventoRejeitado());
        parametro.setScriptErroGeracaoEvento(dwr.getScriptErroGeracaoEvento());
        parametro.setScriptRetornoContingencia(dwr.getScriptContingencia());

        parametro.setUrlConexao(dwr.getUrlConexao());
        parametro.setUsuarioConexao(dwr.getUsuarioConexao());
        parametro.setSenhaConexao(dwr.getSenhaConexao());
        parametro.setBancoRetorno(dwr.getBancoRetorno());

        // host, porta and instancia go back to the Banco-suffixed bean fields.
        parametro.setHostBanco(dwr.getHost());
        parametro.setPortaBanco(dwr.getPorta());
        parametro.setInstanciaBanco(dwr.getInstancia());

        return parametro;
    }
}
