/*
 * Carries one emitter's parameter set between the server and browser-side JavaScript through
 * Direct Web Remoting. The class-level @DataTransferObject lets DWR convert instances, and the
 * @RemoteProperty on each field marks it for that conversion, so a field added without the
 * annotation would not travel to or from the client. Every field is a boxed type, Character or
 * String, so any value is null on a new bean and stays null when the client omits it. The
 * accessors only read and write their own field, with no validation, defaulting or cross-field
 * rule, so any checks on these values happen outside this class.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Representa os parametros do emitente de uma determinada empresa
 */
@DataTransferObject
public class RemoteParamEmitente implements Serializable {
	
	/**
	 * Version number used by Java serialization; changing it makes instances serialized under the
	 * old number fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1186727689506570083L;
	
	/**
	 * Identifies which emitter the rest of the parameters belong to; as an Integer it reads null
	 * until set, so code that unboxes it must set it first.
	 */
	@RemoteProperty
	private Integer codigoEmitente;

	/**
	 * Held as an Integer code with no range check; which numbers are meaningful is not decided in
	 * this class.
	 */
	@RemoteProperty
	private Integer tipoAmbiente;

	/**
	 * The four tempo fields share one rule: no range is enforced, so zero or negative values are
	 * stored exactly as given, and their unit is not fixed here.
	 */
	@RemoteProperty
	private Integer tempoFormacaoLote;

	@RemoteProperty
	private Integer tempoConsultaLote;

	@RemoteProperty
	private Integer tempoContingenciaGeral;

	@RemoteProperty
	private Integer tempoContingenciaLote;
	
	/**
	 * Plain String with no format check; an empty string and null are both accepted and kept
	 * distinct.
	 */
	@RemoteProperty
	private String schema;

	/**
	 * Boolean flags here are three-state: true, false, or null when never set, and callers must
	 * treat null separately from false.
	 */
	@RemoteProperty
	private Boolean utilizaSCAN;

	@RemoteProperty
	private Boolean utilizaDPEC;

	/**
	 * Single Character code; the accepted codes are not listed in this class, and it is
	 * independent of formaRetornoOffLine.
	 */
	@RemoteProperty
	private Character formaRetorno;

	@RemoteProperty
	private Boolean usaExportacaoRemota;

	/**
	 * Directory path kept as given, with no check that it exists or ends with a separator.
	 */
	@RemoteProperty
	private String diretorioRetorno;
	
	/**
	 * The url fields form a set of thirteen, one per outcome named in each field; each is stored
	 * independently and none of them is required for another to be set.
	 */
	@RemoteProperty
	private String urlAutorizacaoEnvio;

	@RemoteProperty
	private String urlRejeicaoEnvio;

	@RemoteProperty
	private String urlDenegacaoEnvio;

	@RemoteProperty
	private String urlErroEnvio;

	@RemoteProperty
	private String urlCancelamento;

	@RemoteProperty
	private String urlErroCancelamento;

	@RemoteProperty
	private String urlInutilizacao;
	
	@RemoteProperty
	private String urlContingencia;

	@RemoteProperty
	private String urlNotaEntrada;

	@RemoteProperty
	private String urlErroInutilizacao;

	@RemoteProperty
	private String urlRetornoEventoAutorizado;

	@RemoteProperty
	private String urlRetornoEventoRejeitado;

	@RemoteProperty
	private String urlErroGeracaoEvento;
	
	/**
	 * The script fields mirror the thirteen url fields one to one by suffix, plus
	 * scriptNotaEntradaCancelada, which has no url counterpart, for fourteen in all.
	 */
	@RemoteProperty
	private String scriptAutorizacaoEnvio;

	@RemoteProperty
	private String scriptRejeicaoEnvio;

	@RemoteProperty
	private String scriptDenegacaoEnvio;

	@RemoteProperty
	private String scriptErroEnvio;

	@RemoteProperty
	private String scriptCancelamento;

	@RemoteProperty
	private String scriptErroCancelamento;

	@RemoteProperty
	private String scriptInutilizacao;
	
	@RemoteProperty
	private String scriptContingencia;

	@RemoteProperty
	private String scriptNotaEntrada;

	@RemoteProperty
	private String scriptNotaEntradaCancelada;

	@RemoteProperty
	private String scriptErroInutilizacao;

	@RemoteProperty
	private String scriptRetornoEventoAutorizado;

	@RemoteProperty
	private String scriptRetornoEventoRejeitado;

	@RemoteProperty
	private String scriptErroGeracaoEvento;

	/**
	 * Connection settings come in two forms: a full urlConexao and the separate host, porta and
	 * instancia values; the bean derives neither from the other, so keeping them consistent is
	 * left to the code that fills it.
	 */
	@RemoteProperty
	private String urlConexao;

	@RemoteProperty
	private String usuarioConexao;

	@RemoteProperty
	private String senhaConexao;

	/**
	 * Integer code with no range check; its mapping to a concrete value is not part of this class.
	 */
	@RemoteProperty
	private Integer bancoRetorno;

	@RemoteProperty
	private String host;

	/**
	 * Port stored without bounds checking, so a value such as 70000 or -1 is kept unchanged.
	 */
	@RemoteProperty
	private Integer porta;

	@RemoteProperty
	private String instancia;

	/**
	 * Two separate reason texts; setting one leaves the other untouched, and neither is cleared
	 * when the related contingency flags change.
	 */
	@RemoteProperty
	private String motivoContingencia;

	@RemoteProperty
	private String motivoContingenciaDpec;

	/**
	 * Integer code for the HTTP request method; the mapping from number to method lives outside
	 * this bean.
	 */
	@RemoteProperty
	private Integer metodoRequisicaoHTTP;

	@RemoteProperty
	private Boolean limparLotesAutomaticamente;

	@RemoteProperty
	private Boolean contingenciaForcadaHabilitada;

	/**
	 * A user and password pair kept apart from usuarioConexao and senhaConexao; each of the four
	 * is read and written on its own.
	 */
	@RemoteProperty
	private String usuarioUrl;

	@RemoteProperty
	private String senhaUrl;

	/**
	 * Like every other flag here it has no default, so a client that never sends it leaves it null
	 * rather than false.
	 */
	@RemoteProperty
	private Boolean envia0;

	@RemoteProperty
	private Boolean envioSincrono;

	@RemoteProperty
	private Boolean alteracaoManual;
	
	@RemoteProperty
	private Boolean notificarEmitenteQuandoInativo;
	
	@RemoteProperty
	private Boolean notificarProblemaEnvioDocumentos;
	
	@RemoteProperty
	private Boolean notificarNotaSequencial;
	
	/**
	 * Offline counterpart of formaRetorno; the two share no state, so changing one never changes
	 * the other.
	 */
	@RemoteProperty
	private Character formaRetornoOffLine;
	
	@RemoteProperty
	private Boolean integracaoOffLine;

	/**
	 * Offline export directory, held separately from diretorioRetorno and stored without any path
	 * check.
	 */
	@RemoteProperty
	private String diretorioExportacaoOffLine;
	
	/**
	 * Held as a String like the other text fields; the setter keeps whatever reference it
	 * receives.
	 */
	@RemoteProperty
	private String chavePrivada;
	
	@RemoteProperty
	private Boolean certificadoDigital;
	
	/**
	 * No formatting or digit check is applied to cnpjEdi or to the two document type strings that
	 * follow it.
	 */
	@RemoteProperty
	private String cnpjEdi;
	
	@RemoteProperty
	private String tipoDocumentoEmissaoEdi;
	
	@RemoteProperty
	private String tipoDocumentoCancelamentoEdi;
	
	@RemoteProperty
	private Boolean ignorarRetornosPorStatus;
	
	/**
	 * Each getter returns its field directly, including null when it was never set.
	 */
	public Boolean getEnvioSincrono() {
		return envioSincrono;
	}

	/**
	 * Each setter assigns its argument as given, accepts null, overwrites any earlier value and
	 * touches no other field.
	 */
	public void setEnvioSincrono(final Boolean envioSincrono) {
		this.envioSincrono = envioSincrono;
	}

	public Boolean getLimparLotesAutomaticamente() {
		return limparLotesAutomaticamente;
	}

	public void setLimparLotesAutomaticamente(final Boolean limparLotesAutomaticamente) {
		this.limparLotesAutomaticamente = limparLotesAutomaticamente;
	}

	/**
	 * Returns the boxed value, so a caller that writes int c = getCodigoEmitente() throws
	 * NullPointerException when the field was never set.
	 */
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(final Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(final Integer tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public Integer getTempoFormacaoLote() {
		return tempoFormacaoLote;
	}

	public void setTempoFormacaoLote(final Integer tempoFormacaoLote) {
		this.tempoFormacaoLote = tempoFormacaoLote;
	}

	public Integer getTempoConsultaLote() {
		return tempoConsultaLote;
	}

	public void setTempoConsultaLote(final Integer tempoConsultaLote) {
		this.tempoConsultaLote = tempoConsultaLote;
	}

	public Integer getTempoContingenciaGeral() {
		return tempoContingenciaGeral;
	}

	public void setTempoContingenciaGeral(final Integer tempoContingenciaGeral) {
		this.tempoContingenciaGeral = tempoContingenciaGeral;
	}

	public Integer getTempoContingenciaLote() {
		return tempoContingenciaLote;
	}

	public void setTempoContingenciaLote(final Integer tempoContingenciaLote) {
		this.tempoContingenciaLote = tempoContingenciaLote;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(final String schema) {
		this.schema = schema;
	}

	/**
	 * Returns the Boolean object itself; a test such as if (getUtilizaSCAN()) throws
	 * NullPointerException when the value is null.
	 */
	public Boolean getUtilizaSCAN() {
		return utilizaSCAN;
	}

	public void setUtilizaSCAN(final Boolean utilizaSCAN) {
		this.utilizaSCAN = utilizaSCAN;
	}

	public Boolean getUtilizaDPEC() {
		return utilizaDPEC;
	}

	public void setUtilizaDPEC(final Boolean utilizaDPEC) {
		this.utilizaDPEC = utilizaDPEC;
	}

	/**
	 * Returns the stored Character or null; callers comparing it with a char literal by == unbox
	 * it and fail on null.
	 */
	public Character getFormaRetorno() {
		return formaRetorno;
	}

	public void setFormaRetorno(final Character formaRetorno) {
		this.formaRetorno = formaRetorno;
	}

	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	public void setDiretorioRetorno(final String diretorioRetorno) {
		this.diretorioRetorno = diretorioRetorno;
	}

	public String getUrlAutorizacaoEnvio() {
		return urlAutorizacaoEnvio;
	}

	public void setUrlAutorizacaoEnvio(final String urlAutorizacaoEnvio) {
		this.urlAutorizacaoEnvio = urlAutorizacaoEnvio;
	}

	public String getUrlRejeicaoEnvio() {
		return urlRejeicaoEnvio;
	}

	public void setUrlRejeicaoEnvio(final String urlRejeicaoEnvio) {
		this.urlRejeicaoEnvio = urlRejeicaoEnvio;
	}

	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	public void setUrlNotaEntrada(final String urlNotaEntrada) {
		this.urlNotaEntrada = urlNotaEntrada;
	}

	public String getUrlDenegacaoEnvio() {
		return urlDenegacaoEnvio;
	}

	public void setUrlDenegacaoEnvio(final String urlDenegacaoEnvio) {
		this.urlDenegacaoEnvio = urlDenegacaoEnvio;
	}

	public String getUrlCancelamento() {
		return urlCancelamento;
	}

	public void setUrlCancelamento(final String urlCancelamento) {
		this.urlCancelamento = urlCancelamento;
	}

	public String getUrlErroCancelamento() {
		return urlErroCancelamento;
	}

	public void setUrlErroCancelamento(final String urlErroCancelamento) {
		this.urlErroCancelamento = urlErroCancelamento;
	}

	public String getUrlInutilizacao() {
		return urlInutilizacao;
	}

	public void setUrlInutilizacao(final String urlInutilizacao) {
		this.urlInutilizacao = urlInutilizacao;
	}

	public String getUrlContingencia() {
		return urlContingencia;
	}

	public void setUrlContingencia(final String urlContingencia) {
		this.urlContingencia = urlContingencia;
	}

	public String getUrlErroInutilizacao() {
		return urlErroInutilizacao;
	}

	public void setUrlErroInutilizacao(final String urlErroInutilizacao) {
		this.urlErroInutilizacao = urlErroInutilizacao;
	}

	public String getUrlErroEnvio() {
		return urlErroEnvio;
	}

	public void setUrlErroEnvio(final String urlErroEnvio) {
		this.urlErroEnvio = urlErroEnvio;
	}

	/**
	 * The parameter is named motivo but is stored in motivoContingencia; the setter appearing
	 * before its getter has no effect on behaviour.
	 */
	public void setMotivoContingencia(final String motivo) {
		this.motivoContingencia = motivo;
	}

	public String getMotivoContingencia() {
		return motivoContingencia;
	}

	/**
	 * Stores the reason used alongside the DPEC flag; it is not derived from motivoContingencia.
	 */
	public void setMotivoContingenciaDpec(final String motivoContingenciaDpec) {
		this.motivoContingenciaDpec = motivoContingenciaDpec;
	}

	public String getMotivoContingenciaDpec() {
		return motivoContingenciaDpec;
	}

	public Integer getMetodoRequisicaoHTTP() {
		return metodoRequisicaoHTTP;
	}

	public void setMetodoRequisicaoHTTP(final Integer metodoRequisicaoHTTP) {
		this.metodoRequisicaoHTTP = metodoRequisicaoHTTP;
	}

	public Boolean getContingenciaForcadaHabilitada() {
		return contingenciaForcadaHabilitada;
	}

	public void setContingenciaForcadaHabilitada(final Boolean contingenciaForcadaHabilitada) {
		this.contingenciaForcadaHabilitada = contingenciaForcadaHabilitada;
	}

	public String getUsuarioUrl() {
		return usuarioUrl;
	}

	public void setUsuarioUrl(final String usuarioUrl) {
		this.usuarioUrl = usuarioUrl;
	}

	public String getSenhaUrl() {
		return senhaUrl;
	}

	public void setSenhaUrl(final String senhaUrl) {
		this.senhaUrl = senhaUrl;
	}

	public String getDiretorioExportacaoOffLine() {
		return diretorioExportacaoOffLine;
	}

	public void setDiretorioExportacaoOffLine(final String diretorioExportacaoOffLine) {
		this.diretorioExportacaoOffLine = diretorioExportacaoOffLine;
	}

	public String getUrlRetornoEventoAutorizado() {
		return urlRetornoEventoAutorizado;
	}

	public void setUrlRetornoEventoAutorizado(final String urlRetornoEventoAutorizado) {
		this.urlRetornoEventoAutorizado = urlRetornoEventoAutorizado;
	}

	public String getUrlRetornoEventoRejeitado() {
		return urlRetornoEventoRejeitado;
	}

	public void setUrlRetornoEventoRejeitado(final String urlRetornoEventoRejeitado) {
		this.urlRetornoEventoRejeitado = urlRetornoEventoRejeitado;
	}

	public String getUrlErroGeracaoEvento() {
		return urlErroGeracaoEvento;
	}

	public void setUrlErroGeracaoEvento(final String urlErroGeracaoEvento) {
		this.urlErroGeracaoEvento = urlErroGeracaoEvento;
	}

	/**
	 * Static read of the serialization constant; it has no matching setter and exposes no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getScriptAutorizacaoEnvio() {
		return scriptAutorizacaoEnvio;
	}

	public void setScriptAutorizacaoEnvio(final String scriptAutorizacaoEnvio) {
		this.scriptAutorizacaoEnvio = scriptAutorizacaoEnvio;
	}

	public String getScriptRejeicaoEnvio() {
		return scriptRejeicaoEnvio;
	}

	public void setScriptRejeicaoEnvio(final String scriptRejeicaoEnvio) {
		this.scriptRejeicaoEnvio = scriptRejeicaoEnvio;
	}

	public String getScriptDenegacaoEnvio() {
		return scriptDenegacaoEnvio;
	}

	public void setScriptDenegacaoEnvio(final String scriptDenegacaoEnvio) {
		this.scriptDenegacaoEnvio = scriptDenegacaoEnvio;
	}

	public String getScriptErroEnvio() {
		return scriptErroEnvio;
	}

	public void setScriptErroEnvio(final String scriptErroEnvio) {
		this.scriptErroEnvio = scriptErroEnvio;
	}

	public String getScriptCancelamento() {
		return scriptCancelamento;
	}

	public void setScriptCancelamento(final String scriptCancelamento) {
		this.scriptCancelamento = scriptCancelamento;
	}

	public String getScriptErroCancelamento() {
		return scriptErroCancelamento;
	}

	public void setScriptErroCancelamento(final String scriptErroCancelamento) {
		this.scriptErroCancelamento = scriptErroCancelamento;
	}

	public String getScriptInutilizacao() {
		return scriptInutilizacao;
	}

	public void setScriptInutilizacao(final String scriptInutilizacao) {
		this.scriptInutilizacao = scriptInutilizacao;
	}

	public String getScriptContingencia() {
		return scriptContingencia;
	}

	public void setScriptContingencia(final String scriptContingencia) {
		this.scriptContingencia = scriptContingencia;
	}

	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	public void setScriptNotaEntrada(final String scriptNotaEntrada) {
		this.scriptNotaEntrada = scriptNotaEntrada;
	}

	public String getScriptErroInutilizacao() {
		return scriptErroInutilizacao;
	}

	public void setScriptErroInutilizacao(final String scriptErroInutilizacao) {
		this.scriptErroInutilizacao = scriptErroInutilizacao;
	}

	public String getScriptRetornoEventoAutorizado() {
		return scriptRetornoEventoAutorizado;
	}

	public void setScriptRetornoEventoAutorizado(final String scriptRetornoEventoAutorizado) {
		this.scriptRetornoEventoAutorizado = scriptRetornoEventoAutorizado;
	}

	public String getScriptRetornoEventoRejeitado() {
		return scriptRetornoEventoRejeitado;
	}

	public void setScriptRetornoEventoRejeitado(final String scriptRetornoEventoRejeitado) {
		this.scriptRetornoEventoRejeitado = scriptRetornoEventoRejeitado;
	}

	public String getScriptErroGeracaoEvento() {
		return scriptErroGeracaoEvento;
	}

	public void setScriptErroGeracaoEvento(final String scriptErroGeracaoEvento) {
		this.scriptErroGeracaoEvento = scriptErroGeracaoEvento;
	}

	/**
	 * Returns the full connection url exactly as stored; host, porta and instancia are not
	 * consulted to build it.
	 */
	public String getUrlConexao() {
		return urlConexao;
	}

	public void setUrlConexao(final String urlConexao) {
		this.urlConexao = urlConexao;
	}

	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	public void setUsuarioConexao(final String usuarioConexao) {
		this.usuarioConexao = usuarioConexao;
	}

	public String getSenhaConexao() {
		return senhaConexao;
	}

	public void setSenhaConexao(final String senhaConexao) {
		this.senhaConexao = senhaConexao;
	}

	public Integer getBancoRetorno() {
		return bancoRetorno;
	}

	public void setBancoRetorno(final Integer bancoRetorno) {
		this.bancoRetorno = bancoRetorno;
	}

	public String getHost() {
		return host;
	}

	public void setHost(final String host) {
		this.host = host;
	}

	/**
	 * Returns the boxed port; code that unboxes it must handle null when the client did not send a
	 * port.
	 */
	public Integer getPorta() {
		return porta;
	}

	public void setPorta(final Integer porta) {
		this.porta = porta;
	}

	public String getInstancia() {
		return instancia;
	}

	public void setInstancia(final String instancia) {
		this.instancia = instancia;
	}

	/**
	 * Accessor for the only script field without a matching url field.
	 */
	public String getScriptNotaEntradaCancelada() {
		return scriptNotaEntradaCancelada;
	}

	public void setScriptNotaEntradaCancelada(final String scriptNotaEntradaCancelada) {
		this.scriptNotaEntradaCancelada = scriptNotaEntradaCancelada;
	}

	/**
	 * Returns the offline return code independently of getFormaRetorno, so the two may hold
	 * different values.
	 */
	public Character getFormaRetornoOffLine() {
		return formaRetornoOffLine;
	}

	public void setFormaRetornoOffLine(final Character formaRetornoOffLine) {
		this.formaRetornoOffLine = formaRetornoOffLine;
	}

	public Boolean getIntegracaoOffLine() {
		return integracaoOffLine;
	}

	public void setIntegracaoOffLine(final Boolean integracaoOffLine) {
		this.integracaoOffLine = integracaoOffLine;
	}

	public String getChavePrivada() {
		return chavePrivada;
	}

	public void setChavePrivada(final String chavePrivada) {
		this.chavePrivada = chavePrivada;
	}

	public Boolean getUsaExportacaoRemota() {
		return usaExportacaoRemota;
	}

	public void setUsaExportacaoRemota(final Boolean usaExportacaoRemota) {
		this.usaExportacaoRemota = usaExportacaoRemota;
	}

	public Boolean getAlteracaoManual() {
		return alteracaoManual;
	}

	public void setAlteracaoManual(final Boolean alteracaoManual) {
		this.alteracaoManual = alteracaoManual;
	}

	/**
	 * Plain accessor for the envia0 flag; null means it was never set.
	 */
	public Boolean getEnvia0() {
		return envia0;
	}

	public void setEnvia0(final Boolean envia0) {
		this.envia0 = envia0;
	}

	public Boolean getNotificarEmitenteQuandoInativo() {
		return notificarEmitenteQuandoInativo;
	}

	public void setNotificarEmitenteQuandoInativo(final Boolean notificarEmitenteQuandoInativo) {
		this.notificarEmitenteQuandoInativo = notificarEmitenteQuandoInativo;
	}

	public Boolean getNotificarProblemaEnvioDocumentos() {
		return notificarProblemaEnvioDocumentos;
	}

	public void setNotificarProblemaEnvioDocumentos(final Boolean notificarProblemaEnvioDocumentos) {
		this.notificarProblemaEnvioDocumentos = notificarProblemaEnvioDocumentos;
	}

	public Boolean getNotificarNotaSequencial() {
		return notificarNotaSequencial;
	}

	public void setNotificarNotaSequencial(final Boolean notificarNotaSequencial) {
		this.notificarNotaSequencial = notificarNotaSequencial;
	}

	/**
	 * Returns the flag as stored; nothing here ties it to chavePrivada being set.
	 */
	public Boolean getCertificadoDigital() {
		return certificadoDigital;
	}

	public void setCertificadoDigital(final Boolean certificadoDigital) {
		this.certificadoDigital = certificadoDigital;
	}

	public String getCnpjEdi() {
		return cnpjEdi;
	}

	public void setCnpjEdi(final String cnpjEdi) {
		this.cnpjEdi = cnpjEdi;
	}

	/**
	 * Returns the document type string exactly as stored, with no trimming or case change.
	 */
	public String getTipoDocumentoEmissaoEdi() {
		return tipoDocumentoEmissaoEdi;
	}

	public void setTipoDocumentoEmissaoEdi(final String tipoDocumentoEmissaoEdi) {
		this.tipoDocumentoEmissaoEdi = tipoDocumentoEmissaoEdi;
	}

	public String getTipoDocumentoCancelamentoEdi() {
		return tipoDocumentoCancelamentoEdi;
	}

	public void setTipoDocumentoCancelamentoEdi(final String tipoDocumentoCancelamentoEdi) {
		this.tipoDocumentoCancelamentoEdi = tipoDocumentoCancelamentoEdi;
	}

	/**
	 * Last flag of the bean, returned as stored; null, true and false are three distinct states
	 * for callers.
	 */
	public Boolean getIgnorarRetornosPorStatus() {
		return ignorarRetornosPorStatus;
	}

	public void setIgnorarRetornosPorStatus(final Boolean ignorarRetornosPorStatus) {
		this.ignorarRetornosPorStatus = ignorarRetornosPorStatus;
	}
	
}
