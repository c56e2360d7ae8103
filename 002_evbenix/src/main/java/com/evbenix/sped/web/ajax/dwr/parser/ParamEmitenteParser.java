/*
 * Converts an emitter's parameter set between the web-service ParametroEmitente and the
 * RemoteParamEmitente bean used on the remote side, in both directions. beanToDWR and dwrToBean
 * copy each field one by one, often between differently named properties, so a field added to one
 * method needs its mirror in the other. Three values change type on the way: the environment enum
 * becomes an integer code through the two private helpers, the HTTP method enum becomes 0 or 1,
 * and the integration-form String becomes a single char. The class holds no fields, so the two
 * conversions depend only on their argument.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.ws.parametroemitente.MetodoRequisicaoHTTP;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.parametroemitente.TipoAmbiente;

/**
 * The first type argument is the remote-side bean and the second the web-service bean, matching
 * the return and parameter types of beanToDWR and dwrToBean.
 */
public class ParamEmitenteParser implements
		RemoteParserable<RemoteParamEmitente, ParametroEmitente> {

	/**
	 * Returns null for a null bean; otherwise builds a fresh RemoteParamEmitente and fills it from
	 * the getters, so the result shares no wrapper object with the input besides the field values
	 * themselves.
	 */
	@Override
	public RemoteParamEmitente beanToDWR(ParametroEmitente bean)
			throws RemoteException {
		if(bean == null) return null;
		RemoteParamEmitente dwr = new RemoteParamEmitente();
		dwr.setCodigoEmitente(bean.getCodigoEmitente());
		// getCodeTipoAmbiente switches on the enum, so the bean's environment must be set: a null
		// value makes the switch throw NullPointerException before the copy finishes.
		dwr.setTipoAmbiente(getCodeTipoAmbiente(bean.getTipoAmbiente()));
		// Names differ across the two sides here: tempoConsultaStatus feeds TempoConsultaLote and
		// tempoContingencia feeds TempoContingenciaGeral; dwrToBean reverses exactly these pairs.
		dwr.setTempoConsultaLote(bean.getTempoConsultaStatus());
		dwr.setTempoContingenciaGeral(bean.getTempoContingencia());
		dwr.setTempoContingenciaLote(bean.getTempoContingenciaLote());
		dwr.setTempoFormacaoLote(bean.getTempoFormacaoLote());
		dwr.setUtilizaDPEC(bean.isDpec());
		dwr.setUtilizaSCAN(bean.isScan());
		dwr.setSchema(bean.getSchemaPackage());
		// Only the first character of formaIntegracao survives: "AB" goes out as 'A' and comes
		// back from dwrToBean as "A". An empty string is not allowed here, since charAt(0) on it
		// throws StringIndexOutOfBoundsException.
		dwr.setFormaRetorno(bean.getFormaIntegracao() != null ? bean.getFormaIntegracao().charAt(0) : null);
		dwr.setDiretorioRetorno(bean.getDiretorioRetorno());
		dwr.setUrlAutorizacaoEnvio(bean.getUrlRetornoAutorizada());
		dwr.setUrlRejeicaoEnvio(bean.getUrlRetornoRejeitada());
		dwr.setUrlDenegacaoEnvio(bean.getUrlRetornoDenegada());
		dwr.setUrlErroEnvio(bean.getUrlErroGeracaoArquivoEnvio());
		dwr.setUrlCancelamento(bean.getUrlRetornoCancelada());
		dwr.setUrlErroCancelamento(bean.getUrlErroGeracaoArquivoCancelamento());
		dwr.setUrlInutilizacao(bean.getUrlRetornoInutilizacao());
		dwr.setUrlErroInutilizacao(bean.getUrlErroInutilizacao());
		dwr.setUrlNotaEntrada(bean.getUrlNotaEntrada());
		dwr.setUrlRetornoEventoAutorizado(bean.getUrlRetornoEventoAutorizado());
		dwr.setUrlRetornoEventoRejeitado(bean.getUrlRetornoEventoRejeitado());
		dwr.setUrlErroGeracaoEvento(bean.getUrlErroGeracaoEvento());
		dwr.setMotivoContingencia(bean.getMotivoContingencia());
		dwr.setMotivoContingenciaDpec(bean.getMotivoContingenciaDpec());
		// GET gives 0 and any other value, POST or null included, gives 1; dwrToBean turns 1 back
		// into POST, so a null method returns as POST.
		dwr.setMetodoRequisicaoHTTP(bean.getMetodoRequisicaoHttp() == MetodoRequisicaoHTTP.GET ? 0 : 1);
		dwr.setLimparLotesAutomaticamente(bean.isLimparLotesAutomaticamente());
		dwr.setContingenciaForcadaHabilitada(bean.isContingenciaForcadaHabilitada());
		dwr.setUsuarioUrl(bean.getUsuarioUrl());
		dwr.setSenhaUrl(bean.getSenhaUrl());
		dwr.setEnvioSincrono(bean.isEnvioSincrono());
		dwr.setAlteracaoManual(bean.isAlteracaoManual());
		dwr.setNotificarEmitenteQuandoInativo(bean.isNotificarEmitenteQuandoInativo());
		dwr.setNotificarProblemaEnvioDocumentos(bean.isNotificarProblemaEnvioDocumentos());
		dwr.setNotificarNotaSequencial(bean.isNotificarNotaSequencial());
		dwr.setIntegracaoOffLine(bean.isIntegracaoOffLine());
		dwr.setDiretorioExportacaoOffLine(bean.getDiretorioExportacaoOffLine());
		dwr.setUsaExportacaoRemota(bean.isUsaExportacaoRemota());
		// The contingency return URL and script use shorter names on the remote side
		// (UrlContingencia, ScriptContingencia).
		dwr.setUrlContingencia(bean.getUrlRetornoContingencia());
		dwr.setScriptAutorizacaoEnvio(bean.getScriptRetornoAutorizada());
		dwr.setScriptRejeicaoEnvio(bean.getScriptRetornoRejeitada());
		dwr.setScriptDenegacaoEnvio(bean.getScriptRetornoDenegada());
	 	dwr.setScriptErroEnvio(bean.getScriptErroGeracaoArquivoEnvio());	
		dwr.setScriptCancelamento(bean.getScriptRetornoCancelada());	
		dwr.setScriptErroCancelamento(bean.getScriptErroGeracaoArquivoCancelamento());	
		dwr.setScriptInutilizacao(bean.getScriptRetornoInutilizacao());	
		dwr.setScriptErroInutilizacao(bean.getScriptErroInutilizacao());	
		dwr.setScriptNotaEntrada(bean.getScriptNotaEntrada());		
		dwr.setScriptRetornoEventoAutorizado(bean.getScriptRetornoEventoAutorizado());	
		dwr.setScriptRetornoEventoRejeitado(bean.getScriptRetornoEventoRejeitado());
		dwr.setScriptErroGeracaoEvento(bean.getScriptErroGeracaoEvento());
		dwr.setScriptContingencia(bean.getScriptRetornoContingencia());
		dwr.setUrlConexao(bean.getUrlConexao());
		dwr.setUsuarioConexao(bean.getUsuarioConexao());
		dwr.setSenhaConexao(bean.getSenhaConexao());
		dwr.setBancoRetorno(bean.getBancoRetorno());
		// Database host, port and instance drop the Banco suffix on the remote side; dwrToBean
		// maps them back to HostBanco, PortaBanco and InstanciaBanco.
		dwr.setHost(bean.getHostBanco());
		dwr.setPorta(bean.getPortaBanco());
		dwr.setInstancia(bean.getInstanciaBanco());
		dwr.setChavePrivada(bean.getChavePrivada());
		dwr.setEnvia0(bean.isEnvia0());
		return dwr;
	}

	/**
	 * Maps PRODUCAO to 1, HOMOLOGACAO to 2 and SIMULACAO to 99, the inverse of
	 * getTipoAmbienteFromCode; any other constant yields null.
	 */
	private Integer getCodeTipoAmbiente(TipoAmbiente tipoAmbiente) {
		switch (tipoAmbiente) {
		case HOMOLOGACAO: return 2;
		case PRODUCAO: return 1;
		case SIMULACAO: return 99;
		default: return null;
		}
	}

	/**
	 * Returns null for a null remote bean; otherwise builds a new ParametroEmitente, undoing each
	 * renaming and type change made by beanToDWR.
	 */
	@Override
	public ParametroEmitente dwrToBean(RemoteParamEmitente dwr)
			throws RemoteException {
		if(dwr == null) return null;
		ParametroEmitente bean = new ParametroEmitente();
		bean.setCodigoEmitente(dwr.getCodigoEmitente());
		// The environment code is unboxed by the switch in getTipoAmbienteFromCode, so it must be
		// non-null; an unknown code such as 3 leaves the environment null.
		bean.setTipoAmbiente(getTipoAmbienteFromCode(dwr.getTipoAmbiente()));
		bean.setTempoConsultaStatus(dwr.getTempoConsultaLote());
		bean.setTempoContingencia(dwr.getTempoContingenciaGeral());
		bean.setTempoContingenciaLote(dwr.getTempoContingenciaLote());
		bean.setTempoFormacaoLote(dwr.getTempoFormacaoLote());
		bean.setDpec(dwr.getUtilizaDPEC());
		bean.setScan(dwr.getUtilizaSCAN());
		bean.setSchemaPackage(dwr.getSchema());
		// Turns the single char back into a one-character String, so a null char stays null.
		bean.setFormaIntegracao(dwr.getFormaRetorno() != null ? String.valueOf(dwr.getFormaRetorno()) : null);
		bean.setDiretorioRetorno(dwr.getDiretorioRetorno());
		bean.setUrlRetornoAutorizada(dwr.getUrlAutorizacaoEnvio());
		bean.setUrlRetornoRejeitada(dwr.getUrlRejeicaoEnvio());
		bean.setUrlRetornoDenegada(dwr.getUrlDenegacaoEnvio());
		bean.setUrlErroGeracaoArquivoEnvio(dwr.getUrlErroEnvio());
		bean.setUrlRetornoCancelada(dwr.getUrlCancelamento());
		bean.setUrlErroGeracaoArquivoCancelamento(dwr.getUrlErroCancelamento());
		bean.setUrlRetornoInutilizacao(dwr.getUrlInutilizacao());
		bean.setUrlErroInutilizacao(dwr.getUrlErroInutilizacao());
		bean.setUrlNotaEntrada(dwr.getUrlNotaEntrada());
		bean.setUrlRetornoEventoAutorizado(dwr.getUrlRetornoEventoAutorizado());
		bean.setUrlRetornoEventoRejeitado(dwr.getUrlRetornoEventoRejeitado());
		bean.setUrlErroGeracaoEvento(dwr.getUrlErroGeracaoEvento());
		bean.setMotivoContingencia(dwr.getMotivoContingencia());
		bean.setMotivoContingenciaDpec(dwr.getMotivoContingenciaDpec());
		// The HTTP method code must be present, because intValue is called on it; 0 selects GET
		// and every other number, such as 1 or 7, selects POST.
		bean.setMetodoRequisicaoHttp(dwr.getMetodoRequisicaoHTTP().intValue() == 0 ? MetodoRequisicaoHTTP.GET : MetodoRequisicaoHTTP.POST);
		bean.setLimparLotesAutomaticamente(dwr.getLimparLotesAutomaticamente());
		bean.setContingenciaForcadaHabilitada(dwr.getContingenciaForcadaHabilitada());
		bean.setUsuarioUrl(dwr.getUsuarioUrl());
		bean.setSenhaUrl(dwr.getSenhaUrl());
		bean.setEnvioSincrono(dwr.getEnvioSincrono());
		bean.setAlteracaoManual(dwr.getAlteracaoManual());
		bean.setNotificarEmitenteQuandoInativo(dwr.getNotificarEmitenteQuandoInativo());
		bean.setNotificarProblemaEnvioDocumentos(dwr.getNotificarProblemaEnvioDocumentos());
		bean.setNotificarNotaSequencial(dwr.getNotificarNotaSequencial());
		bean.setIntegracaoOffLine(dwr.getIntegracaoOffLine());
		bean.setDiretorioExportacaoOffLine(dwr.getDiretorioExportacaoOffLine() == null ? null : dwr.getDiretorioExportacaoOffLine());
		bean.setUrlRetornoContingencia(dwr.getUrlContingencia());
		bean.setScriptRetornoAutorizada(dwr.getScriptAutorizacaoEnvio());
		bean.setScriptRetornoRejeitada(dwr.getScriptRejeicaoEnvio());
		bean.setScriptRetornoDenegada(dwr.getScriptDenegacaoEnvio());
		bean.setScriptErroGeracaoArquivoEnvio(dwr.getScriptErroEnvio());
		bean.setScriptRetornoCancelada(dwr.getScriptCancelamento());
		bean.setScriptErroGeracaoArquivoCancelamento(dwr.getScriptErroCancelamento());
		bean.setScriptRetornoInutilizacao(dwr.getScriptInutilizacao());
		bean.setScriptErroInutilizacao(dwr.getScriptErroInutilizacao());
		bean.setScriptNotaEntrada(dwr.getScriptNotaEntrada());
		bean.setScriptRetornoEventoAutorizado(dwr.getScriptRetornoEventoAutorizado());
		bean.setScriptRetornoEventoRejeitado(dwr.getScriptRetornoEventoRejeitado());
		bean.setScriptErroGeracaoEvento(dwr.getScriptErroGeracaoEvento());
		bean.setScriptRetornoContingencia(dwr.getScriptContingencia());
		bean.setUrlConexao(dwr.getUrlConexao());
		bean.setUsuarioConexao(dwr.getUsuarioConexao());
		bean.setSenhaConexao(dwr.getSenhaConexao());
		bean.setBancoRetorno(dwr.getBancoRetorno());
		bean.setHostBanco(dwr.getHost());
		bean.setPortaBanco(dwr.getPorta());
		bean.setInstanciaBanco(dwr.getInstancia());
		bean.setChavePrivada(dwr.getChavePrivada());
		bean.setUsaExportacaoRemota(dwr.getUsaExportacaoRemota());
		bean.setEnvia0(dwr.getEnvia0());
		return bean;
	}
	
	/**
	 * Codes 1, 2 and 99 map to PRODUCAO, HOMOLOGACAO and SIMULACAO; any other int falls through to
	 * null, while a null Integer throws NullPointerException when the switch unboxes it.
	 */
	private TipoAmbiente getTipoAmbienteFromCode(Integer tipoAmbiente) {
		switch (tipoAmbiente) {
		case 1: return TipoAmbiente.PRODUCAO;
		case 2: return TipoAmbiente.HOMOLOGACAO;
		case 99: return TipoAmbiente.SIMULACAO;
		}
		return null;
	}
	
}
