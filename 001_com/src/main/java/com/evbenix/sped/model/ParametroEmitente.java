/*
 * Holds the settings for one emitter as a serializable bean. It covers batch and status timings,
 * the integration mode, one callback URL and one script per processing outcome, database
 * connection details, contingency state and EDI options. Apart from setEmitente, every accessor
 * reads or writes a single field with no validation, so unset values stay null, 0 or false.
 * Identity rests only on the emitente reference: equals and hashCode ignore every other setting.
 * codigoEmitente is copied from the emitente when one is attached, but it can also be set on its
 * own.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.TipoAmbiente;

import java.io.Serializable;
import java.util.Date;

public class ParametroEmitente implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class;
	 * changing it makes previously serialized objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3252792398101504874L;

	/**
	 * The only field that equals and hashCode consult; it is set through the constructor or the
	 * protected setEmitente, which also refreshes codigoEmitente.
	 */
	private Emitente emitente;

	/**
	 * Normally mirrors emitente.getCodigo(), but it stays at 0 with the no-argument constructor,
	 * and setCodigoEmitente can make it differ from the attached emitente.
	 */
	private int codigoEmitente;
	
	/**
	 * This and the three timing fields below are plain ints with no range check; each reads 0
	 * until its setter is called.
	 */
	private int tempoFormacaoLote;

	private int tempoConsultaStatus;
	
	private int tempoContingencia;

	private int tempoContingenciaLote;

	private boolean envioSincrono;
	
	private boolean alteracaoManual;
	
	private boolean notificarEmitenteQuandoInativo;
	
	private boolean notificarProblemaEnvioDocumentos;
	
	private boolean notificarNotaSequencial;
	
	/**
	 * Free-form string; nothing here checks it against a fixed set of values.
	 */
	private String formaIntegracao;

	private boolean integracaoOffLine;
	
	private boolean usaExportacaoRemota;

	private String diretorioExportacaoOffLine;

	/**
	 * The URL fields from here on hold one endpoint per outcome (authorized, rejected, denied,
	 * cancelled, contingency, disablement, generation errors, entry note, events); each is null
	 * until set.
	 */
	private String urlRetornoAutorizada;

	private String urlRetornoRejeitada;

	private String urlRetornoDenegada;

	private String urlRetornoCancelada;

	private String urlRetornoContingencia;

	private String urlRetornoInutilizacao;

	private String urlErroGeracaoArquivoEnvio;

	private String urlErroGeracaoArquivoCancelamento;

	private String diretorioRetorno;

	private String urlErroInutilizacao;

	private String urlNotaEntrada;
	
	private String urlRetornoEventoAutorizado;
	
	private String urlRetornoEventoRejeitado;
	
	private String urlErroGeracaoEvento;
	
	/**
	 * Connection settings for a database; they are grouped with the retorno fields but are only
	 * stored and returned here.
	 */
	private String urlConexao;
	
	private String usuarioConexao;
	
	private String senhaConexao;
	
	/**
	 * Boxed Integer, so null can mean "not configured" as distinct from 0.
	 */
	private Integer bancoRetorno;
	
	/**
	 * Boxed like bancoRetorno; a caller that unboxes it into an int gets a NullPointerException
	 * while it is unset.
	 */
	private Integer portaBanco;
	
	private String hostBanco;
	
	private String instanciaBanco;
	
	private boolean envia0;
	
	/**
	 * The script fields parallel the URL fields above, one per outcome with the same suffixes, and
	 * also default to null.
	 */
	private String scriptRetornoAutorizada;

	private String scriptRetornoRejeitada;

	private String scriptRetornoDenegada;

	private String scriptRetornoCancelada;

	private String scriptRetornoContingencia;

	private String scriptRetornoInutilizacao;

	private String scriptErroGeracaoArquivoEnvio;

	private String scriptErroGeracaoArquivoCancelamento;

	private String scriptErroInutilizacao;

	private String scriptNotaEntrada;
	
	private String scriptRetornoEventoAutorizado;
	
	private String scriptRetornoEventoRejeitado;
	
	private String scriptErroGeracaoEvento;

	/**
	 * Null until set; the nested enum below allows only GET or POST.
	 */
	private MetodoRequisicaoHTTP metodoRequisicaoHttp;

	/**
	 * Null until setTipoAmbiente is called; nothing derives it from the emitente.
	 */
	private TipoAmbiente tipoAmbiente;

	private String schemaPackage;

	/**
	 * Independent flag; nothing here keeps it consistent with dpec or the contingency fields.
	 */
	private boolean scan;

	private boolean dpec;
	
	private boolean limparLotesAutomaticamente;
	
	/*
		Motivo pelo qual o emissor e/ou receptor está em contingência
	 */
	private String motivoContingencia;

	/*
		Motivo pelo qual a dpec e/ou receptor está em contingência
	 */
	private String motivoContingenciaDpec;

	/*
		Data na qual o emissor e/ou receptor entrou em contingência
	 */
	private Date dataEntradaContingencia;
	
	/**
	 * Stored separately from motivoContingencia and dataEntradaContingencia; setting this flag
	 * does not fill those fields in.
	 */
	private boolean contingenciaForcadaHabilitada;
	
	private String usuarioContingenciaForcada;

	/**
	 * This credential pair and the connection password are ordinary non-transient strings, so they
	 * are included when the object is serialized.
	 */
	private String usuarioUrl;

	private String senhaUrl;
	
	/**
	 * Kept as a String; this class neither parses nor checks its format.
	 */
	private String chavePrivada;
	
	private boolean certificadoDigital;
	
	/**
	 * The three EDI fields are plain strings, read and written independently of each other.
	 */
	private String cnpjEdi;
	
	private String tipoDocumentoEmissaoEdi;
	
	private String tipoDocumentoCancelamentoEdi;

	/**
	 * Nested so that the HTTP method choice is scoped to this settings class;
	 * getMetodoRequisicaoHttp returns null until a constant is assigned.
	 */
	public enum MetodoRequisicaoHTTP {
		GET, POST
	}
	
	/**
	 * Leaves every field at its default: emitente null, codigoEmitente 0, booleans false and
	 * references null.
	 */
	public ParametroEmitente() {}

	/**
	 * Goes through setEmitente rather than assigning the field, so codigoEmitente is filled in as
	 * well; for example, an emitente whose getCodigo() returns 7 yields codigoEmitente 7.
	 */
	public ParametroEmitente(Emitente emitente) {
		setEmitente(emitente);
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public TipoAmbiente getTipoAmbiente() {
		return tipoAmbiente;
	}

	/**
	 * Replaces the environment value with no check; passing null clears it.
	 */
	public void setTipoAmbiente(TipoAmbiente tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public int getTempoFormacaoLote() {
		return tempoFormacaoLote;
	}

	public int getTempoConsultaStatus() {
		return tempoConsultaStatus;
	}

	public String getFormaIntegracao() {
		return formaIntegracao;
	}

	public String getUrlRetornoAutorizada() {
		return urlRetornoAutorizada;
	}

	public String getUrlRetornoRejeitada() {
		return urlRetornoRejeitada;
	}

	public String getUrlRetornoDenegada() {
		return urlRetornoDenegada;
	}

	public String getUrlRetornoCancelada() {
		return urlRetornoCancelada;
	}

	public String getUrlRetornoContingencia() {
		return urlRetornoContingencia;
	}

	public String getUrlErroGeracaoArquivoEnvio() {
		return urlErroGeracaoArquivoEnvio;
	}

	public String getUrlErroGeracaoArquivoCancelamento() {
		return urlErroGeracaoArquivoCancelamento;
	}

	public String getUrlErroGeracaoEvento() {
		return urlErroGeracaoEvento;
	}

	public String getUrlRetornoEventoAutorizado() {
		return urlRetornoEventoAutorizado;
	}

	public String getUrlRetornoEventoRejeitado() {
		return urlRetornoEventoRejeitado;
	}

	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
		return metodoRequisicaoHttp;
	}

	public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP metodoRequisicaoHttp) {
		this.metodoRequisicaoHttp = metodoRequisicaoHttp;
	}

	public void setUrlNotaEntrada(String urlNotaEntrada) {
		this.urlNotaEntrada = urlNotaEntrada;
	}

	/**
	 * Like the other timing getters, this returns 0 when no value was ever set.
	 */
	public int getTempoContingencia() {
		return tempoContingencia;
	}

	public int getTempoContingenciaLote() {
		return tempoContingenciaLote;
	}

	public boolean isEnvioSincrono() {
		return envioSincrono;
	}

	public String getUrlErroInutilizacao() {
		return urlErroInutilizacao;
	}

	public String getUrlRetornoInutilizacao() {
		return urlRetornoInutilizacao;
	}

	public void setUrlRetornoInutilizacao(String urlRetornoInutilizacao) {
		this.urlRetornoInutilizacao = urlRetornoInutilizacao;
	}

	public boolean isScan() {
		return scan;
	}

	public void setTempoFormacaoLote(int tempoFormacaoLote) {
		this.tempoFormacaoLote = tempoFormacaoLote;
	}

	public void setTempoConsultaStatus(int tempoConsultaStatus) {
		this.tempoConsultaStatus = tempoConsultaStatus;
	}

	public void setTempoContingencia(int tempoContingencia) {
		this.tempoContingencia = tempoContingencia;
	}

	public void setTempoContingenciaLote(int tempoContingenciaLote) {
		this.tempoContingenciaLote = tempoContingenciaLote;
	}

	public void setEnvioSincrono(boolean envioSincrono) {
		this.envioSincrono = envioSincrono;
	}

	public void setFormaIntegracao(String formaIntegracao) {
		this.formaIntegracao = formaIntegracao;
	}

	public void setUrlRetornoAutorizada(String urlRetornoAutorizada) {
		this.urlRetornoAutorizada = urlRetornoAutorizada;
	}

	public void setUrlRetornoRejeitada(String urlRetornoRejeitada) {
		this.urlRetornoRejeitada = urlRetornoRejeitada;
	}

	public void setUrlRetornoDenegada(String urlRetornoDenegada) {
		this.urlRetornoDenegada = urlRetornoDenegada;
	}

	public void setUrlRetornoCancelada(String urlRetornoCancelada) {
		this.urlRetornoCancelada = urlRetornoCancelada;
	}

	public void setUrlRetornoContingencia(String urlRetornoContingencia) {
		this.urlRetornoContingencia = urlRetornoContingencia;
	}

	public void setUrlErroGeracaoArquivoEnvio(String urlErroGeracaoArquivoEnvio) {
		this.urlErroGeracaoArquivoEnvio = urlErroGeracaoArquivoEnvio;
	}

	public void setUrlErroGeracaoArquivoCancelamento(String urlErroGeracaoArquivoCancelamento) {
		this.urlErroGeracaoArquivoCancelamento = urlErroGeracaoArquivoCancelamento;
	}

	public void setUrlErroGeracaoEvento(String urlErroGeracaoEvento) {
		this.urlErroGeracaoEvento = urlErroGeracaoEvento;
	}

	public void setUrlRetornoEventoAutorizado(String urlRetornoEventoAutorizado) {
		this.urlRetornoEventoAutorizado = urlRetornoEventoAutorizado;
	}

	public void setUrlRetornoEventoRejeitado(String urlRetornoEventoRejeitado) {
		this.urlRetornoEventoRejeitado = urlRetornoEventoRejeitado;
	}

	public void setDiretorioRetorno(String diretorioRetorno) {
		this.diretorioRetorno = diretorioRetorno;
	}

	public void setUrlErroInutilizacao(String urlErroInutilizacao) {
		this.urlErroInutilizacao = urlErroInutilizacao;
	}

	public void setScan(boolean scan) {
		this.scan = scan;
	}

	public String getSchemaPackage() {
		return schemaPackage;
	}

	public void setSchemaPackage(String schemaPackage) {
		this.schemaPackage = schemaPackage;
	}

	/**
	 * Stores the reference and, only when it is non-null, copies its codigo. Passing null
	 * afterwards clears emitente but keeps the old code. For example, attaching an emitente with
	 * code 7 and then calling setEmitente(null) leaves getCodigoEmitente() at 7. Being protected,
	 * it is reachable only from subclasses and the same package; other callers must use the
	 * constructor.
	 */
	protected void setEmitente(Emitente emitente) {
		this.emitente = emitente;
		if (emitente != null)
			this.codigoEmitente = emitente.getCodigo();
	}

	public void setDpec(boolean dpec) {
		this.dpec = dpec;
	}

	public boolean isDpec() {
		return dpec;
	}

	/**
	 * Hashes only emitente, which keeps it consistent with equals. With a null emitente the result
	 * is 31 * 1 + 0 = 31; otherwise it is 31 + emitente.hashCode(), and int overflow simply wraps.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((emitente == null) ? 0 : emitente.hashCode());
		return result;
	}

	/**
	 * Two instances are equal when they have the same runtime class and equal emitente values
	 * (both null also counts as equal); timings, URLs and all other settings are ignored. Because
	 * getClass is compared rather than instanceof, an instance of a subclass never equals a
	 * base-class instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ParametroEmitente other = (ParametroEmitente) obj;
		if (emitente == null) {
			if (other.emitente != null)
				return false;
		} else if (!emitente.equals(other.emitente))
			return false;
		return true;
	}

	/**
	 * @param codigoEmitente the codigoEmitente to set
	 */
	public void setCodigoEmitente(int codigoEmitente) {
		// Writes only the code and leaves emitente untouched, so the two disagree until
		// setEmitente runs again with a non-null emitente.
		this.codigoEmitente = codigoEmitente;
	}

	/**
	 * @return the codigoEmitente
	 */
	public int getCodigoEmitente() {
		// Returns either the last code copied by setEmitente or the last value passed to
		// setCodigoEmitente, whichever call came later.
		return codigoEmitente;
	}

	public void setMotivoContingencia(String motivoContingencia) {
		this.motivoContingencia = motivoContingencia;
	}

	public String getMotivoContingencia() {
		return motivoContingencia;
	}

	public void setMotivoContingenciaDpec(String motivoContingenciaDpec) {
		this.motivoContingenciaDpec = motivoContingenciaDpec;
	}

	public String getMotivoContingenciaDpec() {
		return motivoContingenciaDpec;
	}

	/**
	 * The Date is kept as the same reference that was passed in, and the getter returns that
	 * reference, so later changes the caller makes to it show up here.
	 */
	public void setDataEntradaContingencia(Date dataEntradaContingencia) {
		this.dataEntradaContingencia = dataEntradaContingencia;
	}

	public Date getDataEntradaContingencia() {
		return dataEntradaContingencia;
	}

	public void setContingenciaForcadaHabilitada(boolean contingenciaForcadaHabilitada) {
		this.contingenciaForcadaHabilitada = contingenciaForcadaHabilitada;
	}

	public boolean isContingenciaForcadaHabilitada() {
		return contingenciaForcadaHabilitada;
	}

	public String getUsuarioContingenciaForcada() {
		return usuarioContingenciaForcada;
	}

	public void setUsuarioContingenciaForcada(String usuarioContingenciaForcada) {
		this.usuarioContingenciaForcada = usuarioContingenciaForcada;
	}

	/**
	 * Plain flag that defaults to false; this class attaches no behavior to it.
	 */
	public boolean isLimparLotesAutomaticamente() {
		return limparLotesAutomaticamente;
	}

	public void setLimparLotesAutomaticamente(boolean limparLotesAutomaticamente) {
		this.limparLotesAutomaticamente = limparLotesAutomaticamente;
	}

	public String getUsuarioUrl() {
		return usuarioUrl;
	}

	public void setUsuarioUrl(String usuarioUrl) {
		this.usuarioUrl = usuarioUrl;
	}

	public String getSenhaUrl() {
		return senhaUrl;
	}

	public void setSenhaUrl(String senhaUrl) {
		this.senhaUrl = senhaUrl;
	}

	public String getScriptRetornoAutorizada() {
		return scriptRetornoAutorizada;
	}

	public void setScriptRetornoAutorizada(String scriptRetornoAutorizada) {
		this.scriptRetornoAutorizada = scriptRetornoAutorizada;
	}

	public String getScriptRetornoRejeitada() {
		return scriptRetornoRejeitada;
	}

	public void setScriptRetornoRejeitada(String scriptRetornoRejeitada) {
		this.scriptRetornoRejeitada = scriptRetornoRejeitada;
	}

	public String getScriptRetornoDenegada() {
		return scriptRetornoDenegada;
	}

	public void setScriptRetornoDenegada(String scriptRetornoDenegada) {
		this.scriptRetornoDenegada = scriptRetornoDenegada;
	}

	public String getScriptRetornoCancelada() {
		return scriptRetornoCancelada;
	}

	public void setScriptRetornoCancelada(String scriptRetornoCancelada) {
		this.scriptRetornoCancelada = scriptRetornoCancelada;
	}

	public String getScriptRetornoContingencia() {
		return scriptRetornoContingencia;
	}

	public void setScriptRetornoContingencia(String scriptRetornoContingencia) {
		this.scriptRetornoContingencia = scriptRetornoContingencia;
	}

	public String getScriptRetornoInutilizacao() {
		return scriptRetornoInutilizacao;
	}

	public void setScriptRetornoInutilizacao(String scriptRetornoInutilizacao) {
		this.scriptRetornoInutilizacao = scriptRetornoInutilizacao;
	}

	public String getScriptErroGeracaoArquivoEnvio() {
		return scriptErroGeracaoArquivoEnvio;
	}

	public void setScriptErroGeracaoArquivoEnvio(String scriptErroGeracaoArquivoEnvio) {
		this.scriptErroGeracaoArquivoEnvio = scriptErroGeracaoArquivoEnvio;
	}

	public String getScriptErroGeracaoArquivoCancelamento() {
		return scriptErroGeracaoArquivoCancelamento;
	}

	public void setScriptErroGeracaoArquivoCancelamento(String scriptErroGeracaoArquivoCancelamento) {
		this.scriptErroGeracaoArquivoCancelamento = scriptErroGeracaoArquivoCancelamento;
	}

	public String getScriptErroInutilizacao() {
		return scriptErroInutilizacao;
	}

	public void setScriptErroInutilizacao(String scriptErroInutilizacao) {
		this.scriptErroInutilizacao = scriptErroInutilizacao;
	}

	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	public void setScriptNotaEntrada(String scriptNotaEntrada) {
		this.scriptNotaEntrada = scriptNotaEntrada;
	}

	public String getScriptRetornoEventoAutorizado() {
		return scriptRetornoEventoAutorizado;
	}

	public void setScriptRetornoEventoAutorizado(String scriptRetornoEventoAutorizado) {
		this.scriptRetornoEventoAutorizado = scriptRetornoEventoAutorizado;
	}

	public String getScriptRetornoEventoRejeitado() {
		return scriptRetornoEventoRejeitado;
	}

	public void setScriptRetornoEventoRejeitado(String scriptRetornoEventoRejeitado) {
		this.scriptRetornoEventoRejeitado = scriptRetornoEventoRejeitado;
	}

	public String getScriptErroGeracaoEvento() {
		return scriptErroGeracaoEvento;
	}

	public void setScriptErroGeracaoEvento(String scriptErroGeracaoEvento) {
		this.scriptErroGeracaoEvento = scriptErroGeracaoEvento;
	}

	public String getUrlConexao() {
		return urlConexao;
	}

	public void setUrlConexao(String urlConexao) {
		this.urlConexao = urlConexao;
	}

	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	public void setUsuarioConexao(String usuarioConexao) {
		this.usuarioConexao = usuarioConexao;
	}

	public String getSenhaConexao() {
		return senhaConexao;
	}

	public void setSenhaConexao(String senhaConexao) {
		this.senhaConexao = senhaConexao;
	}

	/**
	 * May return null; unboxing the result without a null check throws NullPointerException.
	 */
	public Integer getBancoRetorno() {
		return bancoRetorno;
	}

	public void setBancoRetorno(Integer bancoRetorno) {
		this.bancoRetorno = bancoRetorno;
	}

	public Integer getPortaBanco() {
		return portaBanco;
	}

	public void setPortaBanco(Integer portaBanco) {
		this.portaBanco = portaBanco;
	}

	public String getHostBanco() {
		return hostBanco;
	}

	public void setHostBanco(String hostBanco) {
		this.hostBanco = hostBanco;
	}

	public String getInstanciaBanco() {
		return instanciaBanco;
	}

	public void setInstanciaBanco(String instanciaBanco) {
		this.instanciaBanco = instanciaBanco;
	}

	public String getDiretorioExportacaoOffLine() {
		return diretorioExportacaoOffLine;
	}

	public void setDiretorioExportacaoOffLine(String diretorioExportacaoOffLine) {
		this.diretorioExportacaoOffLine = diretorioExportacaoOffLine;
	}

	public boolean isIntegracaoOffLine() {
		return integracaoOffLine;
	}

	public void setIntegracaoOffLine(boolean integracaoOffLine) {
		this.integracaoOffLine = integracaoOffLine;
	}

	public String getChavePrivada() {
		return chavePrivada;
	}

	public void setChavePrivada(String chavePrivada) {
		this.chavePrivada = chavePrivada;
	}

	public boolean isUsaExportacaoRemota() {
		return usaExportacaoRemota;
	}

	public void setUsaExportacaoRemota(boolean usaExportacaoRemota) {
		this.usaExportacaoRemota = usaExportacaoRemota;
	}

	public boolean isAlteracaoManual() {
		return alteracaoManual;
	}

	public void setAlteracaoManual(boolean alteracaoManual) {
		this.alteracaoManual = alteracaoManual;
	}

	/**
	 * Defaults to false, like every other boolean field in this class.
	 */
	public boolean isEnvia0() {
		return envia0;
	}

	public void setEnvia0(boolean envia0) {
		this.envia0 = envia0;
	}

	public boolean isNotificarEmitenteQuandoInativo() {
		return notificarEmitenteQuandoInativo;
	}

	public void setNotificarEmitenteQuandoInativo(boolean notificarEmitenteQuandoInativo) {
		this.notificarEmitenteQuandoInativo = notificarEmitenteQuandoInativo;
	}

	public boolean isNotificarProblemaEnvioDocumentos() {
		return notificarProblemaEnvioDocumentos;
	}

	public void setNotificarProblemaEnvioDocumentos(boolean notificarProblemaEnvioDocumentos) {
		this.notificarProblemaEnvioDocumentos = notificarProblemaEnvioDocumentos;
	}

	public boolean isNotificarNotaSequencial() {
		return notificarNotaSequencial;
	}

	public void setNotificarNotaSequencial(boolean notificarNotaSequencial) {
		this.notificarNotaSequencial = notificarNotaSequencial;
	}

	public boolean isCertificadoDigital() {
		return certificadoDigital;
	}

	public void setCertificadoDigital(boolean certificadoDigital) {
		this.certificadoDigital = certificadoDigital;
	}

	/**
	 * Stored as given, with no formatting or digit check.
	 */
	public String getCnpjEdi() {
		return cnpjEdi;
	}

	public void setCnpjEdi(String cnpjEdi) {
		this.cnpjEdi = cnpjEdi;
	}

	public String getTipoDocumentoEmissaoEdi() {
		return tipoDocumentoEmissaoEdi;
	}

	public void setTipoDocumentoEmissaoEdi(String tipoDocumentoEmissaoEdi) {
		this.tipoDocumentoEmissaoEdi = tipoDocumentoEmissaoEdi;
	}

	public String getTipoDocumentoCancelamentoEdi() {
		return tipoDocumentoCancelamentoEdi;
	}

	/**
	 * Last accessor; the EDI document types are set independently, so emission and cancellation
	 * may hold different values or one may stay null.
	 */
	public void setTipoDocumentoCancelamentoEdi(String tipoDocumentoCancelamentoEdi) {
		this.tipoDocumentoCancelamentoEdi = tipoDocumentoCancelamentoEdi;
	}

}
