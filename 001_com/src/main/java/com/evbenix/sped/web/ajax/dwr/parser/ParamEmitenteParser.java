/*
 * Converts emitter parameters field by field between the web-service type ParametroEmitente and
 * the DWR bean RemoteParamEmitente. beanToDWR and dwrToBean mirror each other: each field read on
 * one side is written to its counterpart on the other. Two private helpers, getCodeTipoAmbiente
 * and getTipoAmbienteFromCode, use matching codes, so a round trip restores the environment. Some
 * fields change form: the integration form is a String on one side and a char on the other, the
 * HTTP method is an enum versus a 0/1 code, and the certificate flag is stored inverted on the
 * remote side.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.ws.parametroemitente.MetodoRequisicaoHTTP;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.parametroemitente.TipoAmbiente;

/**
 * Holds no fields, so one instance can serve any number of conversions.
 */
public class ParamEmitenteParser implements RemoteParserable<RemoteParamEmitente, ParametroEmitente> {

    /**
     * Builds a new RemoteParamEmitente from bean. Names differ between the two types, e.g.
     * tempoConsultaStatus feeds TempoConsultaLote and tempoContingencia feeds
     * TempoContingenciaGeral, so pair fields by these calls rather than by name.
     */
    @Override
    public RemoteParamEmitente beanToDWR(ParametroEmitente bean) throws RemoteException {
        // Null in gives null out, so callers must handle a null result.
        if (bean == null) {
            return null;
        }
        RemoteParamEmitente remote = new RemoteParamEmitente();
        remote.setCodigoEmitente(bean.getCodigoEmitente());
        // A null tipoAmbiente on the bean reaches the switch in getCodeTipoAmbiente and throws
        // NullPointerException, so the bean must carry an environment.
        remote.setTipoAmbiente(getCodeTipoAmbiente(bean.getTipoAmbiente()));
        remote.setTempoConsultaLote(bean.getTempoConsultaStatus());
        remote.setTempoContingenciaGeral(bean.getTempoContingencia());
        remote.setTempoContingenciaLote(bean.getTempoContingenciaLote());
        remote.setTempoFormacaoLote(bean.getTempoFormacaoLote());
        remote.setUtilizaDPEC(bean.isDpec());
        remote.setUtilizaSCAN(bean.isScan());
        remote.setSchema(bean.getSchemaPackage());
        // Only the first character of formaIntegracao is kept: "AB" becomes 'A'. An empty string
        // makes charAt throw StringIndexOutOfBoundsException.
        remote.setFormaRetorno(bean.getFormaIntegracao() != null ? bean.getFormaIntegracao().charAt(0) : null);
        remote.setDiretorioRetorno(bean.getDiretorioRetorno());
        remote.setUrlAutorizacaoEnvio(bean.getUrlRetornoAutorizada());
        remote.setUrlRejeicaoEnvio(bean.getUrlRetornoRejeitada());
        remote.setUrlDenegacaoEnvio(bean.getUrlRetornoDenegada());
        remote.setUrlErroEnvio(bean.getUrlErroGeracaoArquivoEnvio());
        remote.setUrlCancelamento(bean.getUrlRetornoCancelada());
        remote.setUrlErroCancelamento(bean.getUrlErroGeracaoArquivoCancelamento());
        remote.setUrlInutilizacao(bean.getUrlRetornoInutilizacao());
        remote.setUrlErroInutilizacao(bean.getUrlErroInutilizacao());
        remote.setUrlNotaEntrada(bean.getUrlNotaEntrada());
        remote.setUrlRetornoEventoAutorizado(bean.getUrlRetornoEventoAutorizado());
        remote.setUrlRetornoEventoRejeitado(bean.getUrlRetornoEventoRejeitado());
        remote.setUrlErroGeracaoEvento(bean.getUrlErroGeracaoEvento());
        remote.setMotivoContingencia(bean.getMotivoContingencia());
        remote.setMotivoContingenciaDpec(bean.getMotivoContingenciaDpec());
        // GET maps to 0. Any other value, including null, maps to 1, which dwrToBean reads back as
        // POST.
        remote.setMetodoRequisicaoHTTP(bean.getMetodoRequisicaoHttp() == MetodoRequisicaoHTTP.GET ? 0 : 1);
        remote.setLimparLotesAutomaticamente(bean.isLimparLotesAutomaticamente());
        remote.setContingenciaForcadaHabilitada(bean.isContingenciaForcadaHabilitada());
        remote.setUsuarioUrl(bean.getUsuarioUrl());
        remote.setSenhaUrl(bean.getSenhaUrl());
        remote.setEnvioSincrono(bean.isEnvioSincrono());
        remote.setAlteracaoManual(bean.isAlteracaoManual());
        remote.setNotificarEmitenteQuandoInativo(bean.isNotificarEmitenteQuandoInativo());
        remote.setNotificarProblemaEnvioDocumentos(bean.isNotificarProblemaEnvioDocumentos());
        remote.setNotificarNotaSequencial(bean.isNotificarNotaSequencial());
        remote.setIntegracaoOffLine(bean.isIntegracaoOffLine());
        remote.setDiretorioExportacaoOffLine(bean.getDiretorioExportacaoOffLine());
        remote.setUsaExportacaoRemota(bean.isUsaExportacaoRemota());

        // The contingency URL and the script fields follow the same one-to-one pairing as the URL
        // fields above, e.g. getScriptRetornoAutorizada feeds setScriptAutorizacaoEnvio.
        remote.setUrlContingencia(bean.getUrlRetornoContingencia());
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
        remote.setUrlConexao(bean.getUrlConexao());
        remote.setUsuarioConexao(bean.getUsuarioConexao());
        remote.setSenhaConexao(bean.getSenhaConexao());
        remote.setBancoRetorno(bean.getBancoRetorno());
        remote.setHost(bean.getHostBanco());
        remote.setPorta(bean.getPortaBanco());
        remote.setInstancia(bean.getInstanciaBanco());
        remote.setChavePrivada(bean.getChavePrivada());
        remote.setEnvia0(bean.isEnvia0());
        // The remote flag holds the negation of the bean's certificadoDigital, so a bean value of
        // true gives false. dwrToBean negates it again, so a round trip keeps the original value.
        remote.setCertificadoDigital(bean.isCertificadoDigital() == false ? true : false);
        remote.setCnpjEdi(bean.getCnpjEdi());
        remote.setTipoDocumentoEmissaoEdi(bean.getTipoDocumentoEmissaoEdi());
        remote.setTipoDocumentoCancelamentoEdi(bean.getTipoDocumentoCancelamentoEdi());

        return remote;
    }

    /**
     * Maps the environment enum to the remote code: PRODUCAO 1, HOMOLOGACAO 2, SIMULACAO 99. Any
     * other constant yields null. The codes must stay in step with getTipoAmbienteFromCode.
     */
    private Integer getCodeTipoAmbiente(TipoAmbiente tipoAmbiente) {
        switch (tipoAmbiente) {
            case PRODUCAO:
                return 1;
            case HOMOLOGACAO:
                return 2;
            case SIMULACAO:
                return 99;
            default:
                return null;
        }
    }

    /**
     * Builds a new ParametroEmitente from the remote bean. Each field goes back to the counterpart
     * that beanToDWR read it from, so both methods must be edited together when a field is added.
     */
    @Override
    public ParametroEmitente dwrToBean(RemoteParamEmitente dwr) throws RemoteException {
        // A null remote bean gives null, matching beanToDWR.
        if (dwr == null) {
            return null;
        }
        ParametroEmitente parametro = new ParametroEmitente();
        parametro.setCodigoEmitente(dwr.getCodigoEmitente());
        // A null code is unboxed in the switch of getTipoAmbienteFromCode and throws
        // NullPointerException. An unknown code such as 3 gives a null environment.
        parametro.setTipoAmbiente(getTipoAmbienteFromCode(dwr.getTipoAmbiente()));
        parametro.setTempoConsultaStatus(dwr.getTempoConsultaLote());
        parametro.setTempoContingencia(dwr.getTempoContingenciaGeral());
        parametro.setTempoContingenciaLote(dwr.getTempoContingenciaLote());
        parametro.setTempoFormacaoLote(dwr.getTempoFormacaoLote());
        parametro.setDpec(dwr.getUtilizaDPEC());
        parametro.setScan(dwr.getUtilizaSCAN());
        parametro.setSchemaPackage(dwr.getSchema());
        // The char is turned back into a one-character String, so 'A' becomes "A"; any characters
        // dropped by beanToDWR are not restored.
        parametro.setFormaIntegracao(dwr.getFormaRetorno() != null ? String.valueOf(dwr.getFormaRetorno()) : null);
        parametro.setDiretorioRetorno(dwr.getDiretorioRetorno());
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
        // 0 gives GET and every other code gives POST, so 1 and 5 both become POST.
        parametro.setMetodoRequisicaoHttp(dwr.getMetodoRequisicaoHTTP() == 0 ? MetodoRequisicaoHTTP.GET : MetodoRequisicaoHTTP.POST);
        parametro.setLimparLotesAutomaticamente(dwr.getLimparLotesAutomaticamente());
        parametro.setContingenciaForcadaHabilitada(dwr.getContingenciaForcadaHabilitada());
        parametro.setUsuarioUrl(dwr.getUsuarioUrl());
        parametro.setSenhaUrl(dwr.getSenhaUrl());
        parametro.setEnvioSincrono(dwr.getEnvioSincrono());
        parametro.setAlteracaoManual(dwr.getAlteracaoManual());
        parametro.setNotificarEmitenteQuandoInativo(dwr.getNotificarEmitenteQuandoInativo());
        parametro.setNotificarProblemaEnvioDocumentos(dwr.getNotificarProblemaEnvioDocumentos());
        parametro.setNotificarNotaSequencial(dwr.getNotificarNotaSequencial());
        parametro.setIntegracaoOffLine(dwr.getIntegracaoOffLine());
        parametro.setDiretorioExportacaoOffLine(dwr.getDiretorioExportacaoOffLine() == null ? null : dwr.getDiretorioExportacaoOffLine());

        parametro.setUrlRetornoContingencia(dwr.getUrlContingencia());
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
        parametro.setHostBanco(dwr.getHost());
        parametro.setPortaBanco(dwr.getPorta());
        parametro.setInstanciaBanco(dwr.getInstancia());
        parametro.setChavePrivada(dwr.getChavePrivada());
        parametro.setUsaExportacaoRemota(dwr.getUsaExportacaoRemota());
        parametro.setEnvia0(dwr.getEnvia0());
        // Negated again to undo the inversion applied in beanToDWR.
        parametro.setCertificadoDigital(dwr.getCertificadoDigital() == false ? true : false);
        parametro.setCnpjEdi(dwr.getCnpjEdi());
        parametro.setTipoDocumentoEmissaoEdi(dwr.getTipoDocumentoEmissaoEdi());
        parametro.setTipoDocumentoCancelamentoEdi(dwr.getTipoDocumentoCancelamentoEdi());

        return parametro;
    }

    /**
     * Inverse of getCodeTipoAmbiente: 1, 2 and 99 map to PRODUCAO, HOMOLOGACAO and SIMULACAO, and
     * any other code yields null. The switch unboxes the Integer, so a null argument throws
     * NullPointerException.
     */
    private TipoAmbiente getTipoAmbienteFromCode(Integer tipoAmbiente) {
        switch (tipoAmbiente) {
            case 1:
                return TipoAmbiente.PRODUCAO;
            case 2:
                return TipoAmbiente.HOMOLOGACAO;
            case 99:
                return TipoAmbiente.SIMULACAO;
            default:
                return null;

        }
    }

}
