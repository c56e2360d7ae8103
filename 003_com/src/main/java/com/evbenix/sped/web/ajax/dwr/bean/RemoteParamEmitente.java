/*
 * Carries a flat set of timing, flag, URL, script and connection values between browser JavaScript
 * and server code through DWR. @DataTransferObject lets DWR's converter build and read instances,
 * and the fields marked @RemoteProperty (here every instance field) are the properties it maps.
 * Each field is a wrapper type or String with a plain getter and setter, so no method validates,
 * copies or derives a value, and whatever is set comes back unchanged. A field that is never set
 * stays null rather than 0 or false, so any reader that unboxes one must check for null first. The
 * instance holds no shared state, and its setters can be called in any order.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject( )
public class RemoteParamEmitente implements Serializable {
	
	/**
	 * Pins the serialization version: changing it makes instances serialized under the old value
	 * fail to deserialize with InvalidClassException. Every field type used below (Integer,
	 * String, Boolean, Character) is itself Serializable, so the bean serializes with no transient
	 * fields.
	 */
	private static final long serialVersionUID = 1186727689506570083L;
	
	/**
	 * Integer rather than int, so a value that was never sent (null) stays distinguishable from 0.
	 */
	@RemoteProperty
	private Integer codigoEmitente;
	
	@RemoteProperty
	private Integer tipoAmbiente;
	
	/**
	 * The tempo fields carry no unit and no range check; zero, negative and null values are stored
	 * as given and reach whatever reads them unchanged.
	 */
	@RemoteProperty
	private Integer tempoFormacaoLote;
	
	@RemoteProperty
	private Integer tempoConsultaLote;
	
	@RemoteProperty
	private Integer tempoContingenciaGeral;
	
	@RemoteProperty
	private Integer tempoContingenciaLote;

       
	@RemoteProperty
	private String schema;
	
	/**
	 * Boolean wrappers have three values: true, false, or null when never set. Writing if
	 * (bean.getUtilizaSCAN()) on a bean where it was never set throws NullPointerException during
	 * auto-unboxing, so Boolean.TRUE.equals(...) avoids that.
	 */
	@RemoteProperty
	private Boolean utilizaSCAN;
	
	@RemoteProperty
	private Boolean utilizaDPEC;
	
	/**
	 * Holds a single char or null; this class defines no allowed set of codes, so any character is
	 * accepted.
	 */
	@RemoteProperty
	private Character formaRetorno;

	@RemoteProperty
	private String diretorioRetorno;
	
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
	 * The script fields follow the url fields suffix by suffix and add scriptNotaEntradaCancelada,
	 * which has no url counterpart in this class. Text is stored exactly as given, with no
	 * trimming or length limit.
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
	 * The connection values are independent fields: nothing here checks that urlConexao agrees
	 * with host, porta and instancia, so changing one does not update the others.
	 */
	@RemoteProperty
	private String urlConexao;
	
	@RemoteProperty
	private String usuarioConexao;
	
	@RemoteProperty
	private String senhaConexao;
	
	/**
	 * An Integer code; this class attaches no meaning to its values and accepts null.
	 */
	@RemoteProperty
	private Integer bancoRetorno;
	
	@RemoteProperty
	private String host;
	
	@RemoteProperty
	private Integer porta;
	
	@RemoteProperty
	private String instancia;

	@RemoteProperty
	private String motivoContingencia;

	@RemoteProperty
	private String motivoContingenciaDpec;

	/**
	 * Stored as an Integer code rather than a method name such as GET or POST; this class contains
	 * no mapping between the two.
	 */
	@RemoteProperty
	private Integer metodoRequisicaoHTTP;
	
	@RemoteProperty
	private Boolean limparLotesAutomaticamente;
	 
	@RemoteProperty
	private Boolean contingenciaForcadaHabilitada;	
	
    /**
     * usuarioUrl and senhaUrl are a separate pair from usuarioConexao and senhaConexao; setting
     * one pair leaves the other untouched.
     */
    @RemoteProperty
    private String usuarioUrl;
    
    @RemoteProperty
    private String senhaUrl;
    
    @RemoteProperty
    private Boolean envioSincrono;
    
    /**
     * The OffLine fields are separate from formaRetorno and diretorioRetorno, not derived from
     * them, so each must be set on its own.
     */
    @RemoteProperty
	private Character formaRetornoOffLine;
    
    @RemoteProperty
	private Boolean integracaoOffLine;        
	
    @RemoteProperty
    private String diretorioExportacaoOffLine;    
    

	/**
	 * Boolean properties use get rather than is. JavaBeans introspection recognizes the is prefix
	 * only for primitive boolean, so a wrapper-typed property is found through get, and renaming
	 * these to is would hide them from that introspection.
	 */
	public Boolean getEnvioSincrono() {
		return envioSincrono;
	}

	public void setEnvioSincrono(Boolean envioSincrono) {
		this.envioSincrono = envioSincrono;
	}

	public Boolean getLimparLotesAutomaticamente() {
		return limparLotesAutomaticamente;
	}

	public void setLimparLotesAutomaticamente(Boolean limparLotesAutomaticamente) {
		this.limparLotesAutomaticamente = limparLotesAutomaticamente;
	}

	/**
	 * Returns null when the client never sent a value, so callers unboxing to int must check
	 * first.
	 */
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}	

	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(Integer tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public Integer getTempoFormacaoLote() {
		return tempoFormacaoLote;
	}

	public void setTempoFormacaoLote(Integer tempoFormacaoLote) {
		this.tempoFormacaoLote = tempoFormacaoLote;
	}

	public Integer getTempoConsultaLote() {
		return tempoConsultaLote;
	}

	public void setTempoConsultaLote(Integer tempoConsultaLote) {
		this.tempoConsultaLote = tempoConsultaLote;
	}

	public Integer getTempoContingenciaGeral() {
		return tempoContingenciaGeral;
	}

	public void setTempoContingenciaGeral(Integer tempoContingenciaGeral) {
		this.tempoContingenciaGeral = tempoContingenciaGeral;
	}

	public Integer getTempoContingenciaLote() {
		return tempoContingenciaLote;
	}

	public void setTempoContingenciaLote(Integer tempoContingenciaLote) {
		this.tempoContingenciaLote = tempoContingenciaLote;
	}

	/**
	 * Returns the stored reference. String is immutable, so callers cannot alter this bean's value
	 * through it, and null or empty strings pass through as set.
	 */
	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public Boolean getUtilizaSCAN() {
		return utilizaSCAN;
	}

	public void setUtilizaSCAN(Boolean utilizaSCAN) {
		this.utilizaSCAN = utilizaSCAN;
	}

	public Boolean getUtilizaDPEC() {
		return utilizaDPEC;
	}

	public void setUtilizaDPEC(Boolean utilizaDPEC) {
		this.utilizaDPEC = utilizaDPEC;
	}

	public Character getFormaRetorno() {
		return formaRetorno;
	}

	public void setFormaRetorno(Character formaRetorno) {
		this.formaRetorno = formaRetorno;
	}

	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	public void setDiretorioRetorno(String diretorioRetorno) {
		this.diretorioRetorno = diretorioRetorno;
	}

	public String getUrlAutorizacaoEnvio() {
		return urlAutorizacaoEnvio;
	}

	public void setUrlAutorizacaoEnvio(String urlAutorizacaoEnvio) {
		this.urlAutorizacaoEnvio = urlAutorizacaoEnvio;
	}

	public String getUrlRejeicaoEnvio() {
		return urlRejeicaoEnvio;
	}

	public void setUrlRejeicaoEnvio(String urlRejeicaoEnvio) {
		this.urlRejeicaoEnvio = urlRejeicaoEnvio;
	}

	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	public void setUrlNotaEntrada(String urlNotaEntrada) {
		this.urlNotaEntrada = urlNotaEntrada;
	}	

	public String getUrlDenegacaoEnvio() {
		return urlDenegacaoEnvio;
	}

	public void setUrlDenegacaoEnvio(String urlDenegacaoEnvio) {
		this.urlDenegacaoEnvio = urlDenegacaoEnvio;
	}

	public String getUrlCancelamento() {
		return urlCancelamento;
	}

	public void setUrlCancelamento(String urlCancelamento) {
		this.urlCancelamento = urlCancelamento;
	}

	public String getUrlErroCancelamento() {
		return urlErroCancelamento;
	}

	public void setUrlErroCancelamento(String urlErroCancelamento) {
		this.urlErroCancelamento = urlErroCancelamento;
	}

	public String getUrlInutilizacao() {
		return urlInutilizacao;
	}

	public void setUrlInutilizacao(String urlInutilizacao) {
		this.urlInutilizacao = urlInutilizacao;
	}

	public String getUrlContingencia() {
		return urlContingencia;
	}

	public void setUrlContingencia(String urlContingencia) {
		this.urlContingencia = urlContingencia;
	}

	public String getUrlErroInutilizacao() {
		return urlErroInutilizacao;
	}

	public void setUrlErroInutilizacao(String urlErroInutilizacao) {
		this.urlErroInutilizacao = urlErroInutilizacao;
	}

	public String getUrlErroEnvio() {
		return urlErroEnvio;
	}

	public void setUrlErroEnvio(String urlErroEnvio) {
		this.urlErroEnvio = urlErroEnvio;
	}

	/**
	 * The setter comes before its getter here, but the property name is taken from the method
	 * names, so the parameter name motivo has no effect.
	 */
	public void setMotivoContingencia(String motivo) {
		this.motivoContingencia = motivo;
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
	
	public Integer getMetodoRequisicaoHTTP() {
		return metodoRequisicaoHTTP;
	}

	public void setMetodoRequisicaoHTTP(Integer metodoRequisicaoHTTP) {
		this.metodoRequisicaoHTTP = metodoRequisicaoHTTP;
	}

	public Boolean getContingenciaForcadaHabilitada() {
		return contingenciaForcadaHabilitada;
	}

	public void setContingenciaForcadaHabilitada(Boolean contingenciaForcadaHabilitada) {
		this.contingenciaForcadaHabilitada = contingenciaForcadaHabilitada;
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

	public String getDiretorioExportacaoOffLine() {
		return diretorioExportacaoOffLine;
	}

	public void setDiretorioExportacaoOffLine(String diretorioExportacaoOffLine) {
		this.diretorioExportacaoOffLine = diretorioExportacaoOffLine;
	}
	
	public String getUrlRetornoEventoAutorizado() {
		return urlRetornoEventoAutorizado;
	}

	public void setUrlRetornoEventoAutorizado(String urlRetornoEventoAutorizado) {
		this.urlRetornoEventoAutorizado = urlRetornoEventoAutorizado;
	}

	public String getUrlRetornoEventoRejeitado() {
		return urlRetornoEventoRejeitado;
	}

	public void setUrlRetornoEventoRejeitado(String urlRetornoEventoRejeitado) {
		this.urlRetornoEventoRejeitado = urlRetornoEventoRejeitado;
	}

	public String getUrlErroGeracaoEvento() {
		return urlErroGeracaoEvento;
	}

	public void setUrlErroGeracaoEvento(String urlErroGeracaoEvento) {
		this.urlErroGeracaoEvento = urlErroGeracaoEvento;
	}
	
	
	/**
	 * Static, so JavaBeans introspection does not report it as a property of instances; it only
	 * returns the constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getScriptAutorizacaoEnvio() {
		return scriptAutorizacaoEnvio;
	}

	public void setScriptAutorizacaoEnvio(String scriptAutorizacaoEnvio) {
		this.scriptAutorizacaoEnvio = scriptAutorizacaoEnvio;
	}

	public String getScriptRejeicaoEnvio() {
		return scriptRejeicaoEnvio;
	}

	public void setScriptRejeicaoEnvio(String scriptRejeicaoEnvio) {
		this.scriptRejeicaoEnvio = scriptRejeicaoEnvio;
	}

	public String getScriptDenegacaoEnvio() {
		return scriptDenegacaoEnvio;
	}

	public void setScriptDenegacaoEnvio(String scriptDenegacaoEnvio) {
		this.scriptDenegacaoEnvio = scriptDenegacaoEnvio;
	}

	public String getScriptErroEnvio() {
		return scriptErroEnvio;
	}

	public void setScriptErroEnvio(String scriptErroEnvio) {
		this.scriptErroEnvio = scriptErroEnvio;
	}

	public String getScriptCancelamento() {
		return scriptCancelamento;
	}

	public void setScriptCancelamento(String scriptCancelamento) {
		this.scriptCancelamento = scriptCancelamento;
	}

	public String getScriptErroCancelamento() {
		return scriptErroCancelamento;
	}

	public void setScriptErroCancelamento(String scriptErroCancelamento) {
		this.scriptErroCancelamento = scriptErroCancelamento;
	}

	public String getScriptInutilizacao() {
		return scriptInutilizacao;
	}

	public void setScriptInutilizacao(String scriptInutilizacao) {
		this.scriptInutilizacao = scriptInutilizacao;
	}

	public String getScriptContingencia() {
		return scriptContingencia;
	}

	public void setScriptContingencia(String scriptContingencia) {
		this.scriptContingencia = scriptContingencia;
	}

	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	public void setScriptNotaEntrada(String scriptNotaEntrada) {
		this.scriptNotaEntrada = scriptNotaEntrada;
	}

	public String getScriptErroInutilizacao() {
		return scriptErroInutilizacao;
	}

	public void setScriptErroInutilizacao(String scriptErroInutilizacao) {
		this.scriptErroInutilizacao = scriptErroInutilizacao;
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

	public Integer getBancoRetorno() {
		return bancoRetorno;
	}

	public void setBancoRetorno(Integer bancoRetorno) {
		this.bancoRetorno = bancoRetorno;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Null when unset; nothing limits the value to a valid port range, so 0 or negative numbers
	 * are stored as given.
	 */
	public Integer getPorta() {
		return porta;
	}

	public void setPorta(Integer porta) {
		this.porta = porta;
	}

	public String getInstancia() {
		return instancia;
	}

	public void setInstancia(String instancia) {
		this.instancia = instancia;
	}

	/**
	 * Accessors for the one script field whose suffix has no url field in this class.
	 */
	public String getScriptNotaEntradaCancelada() {
		return scriptNotaEntradaCancelada;
	}

	public void setScriptNotaEntradaCancelada(String scriptNotaEntradaCancelada) {
		this.scriptNotaEntradaCancelada = scriptNotaEntradaCancelada;
	}

	public Character getFormaRetornoOffLine() {
		return formaRetornoOffLine;
	}

	public void setFormaRetornoOffLine(Character formaRetornoOffLine) {
		this.formaRetornoOffLine = formaRetornoOffLine;
	}

	public Boolean getIntegracaoOffLine() {
		return integracaoOffLine;
	}

	public void setIntegracaoOffLine(Boolean integracaoOffLine) {
		this.integracaoOffLine = integracaoOffLine;
	}
		
}
