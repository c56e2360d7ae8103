/*
 * Carries a smaller set of values through DWR in the same way: every instance field is marked
 * @RemoteProperty and has a plain getter and setter, with no validation or derived values. It
 * reuses the names and types of RemoteParamEmitente fields such as codigoEmitente, formaRetorno,
 * urlNotaEntrada, scriptNotaEntrada and the connection values. It also adds
 * urlNotaEntradaCancelada, produto and ativo, which that class does not declare. The two beans are
 * separate types with no shared state, and nothing here copies values from one to the other.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject( )
public class RemoteParamEmitenteEntrada implements Serializable {

	/**
	 * Pins the serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1186727689506570083L;
	
	@RemoteProperty
	private Integer codigoEmitente;
	
	@RemoteProperty
	private Integer tipoAmbiente;
	
	@RemoteProperty
	private String schema;
	
	@RemoteProperty
	private Character formaRetorno;

	@RemoteProperty
	private String diretorioRetorno;
				
	@RemoteProperty
	private String urlNotaEntrada;
	
	/**
	 * Together with scriptNotaEntradaCancelada this forms a url/script pair, matching the
	 * urlNotaEntrada and scriptNotaEntrada pair above it.
	 */
	@RemoteProperty
	private String urlNotaEntradaCancelada;	
	
	@RemoteProperty
	private String scriptNotaEntrada;
	
	@RemoteProperty
	private String scriptNotaEntradaCancelada;
	
	@RemoteProperty
	private String urlConexao;
	
	@RemoteProperty
	private String usuarioConexao;
	
	@RemoteProperty
	private String senhaConexao;
	
	@RemoteProperty
	private Integer bancoRetorno;
	
	@RemoteProperty
	private String host;
	
	@RemoteProperty
	private Integer porta;
	
	@RemoteProperty
	private String instancia;
	
	/**
	 * An Integer code, stored as given; this class attaches no meaning to its values and accepts
	 * null.
	 */
	@RemoteProperty
	private Integer metodoRequisicaoHTTP;
	
	@RemoteProperty
	private String produto;
	
	/**
	 * A single char or null rather than a Boolean, so any character is accepted; this class
	 * defines no allowed values.
	 */
	@RemoteProperty
	private Character ativo;
	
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

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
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

	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	/**
	 * The getters and setters for the two NotaEntrada URLs are interleaved, but each setter writes
	 * only its own field.
	 */
	public String getUrlNotaEntradaCancelada() {
		return urlNotaEntradaCancelada;
	}	

	public void setUrlNotaEntrada(String urlNotaEntrada) {
		this.urlNotaEntrada = urlNotaEntrada;
	}
	
	public void setUrlNotaEntradaCancelada(String urlNotaEntradaCancelada) {
		this.urlNotaEntradaCancelada = urlNotaEntradaCancelada;
	}

	public Integer getMetodoRequisicaoHTTP() {
		return metodoRequisicaoHTTP;
	}

	public void setMetodoRequisicaoHTTP(Integer metodoRequisicaoHTTP) {
		this.metodoRequisicaoHTTP = metodoRequisicaoHTTP;
	}
	
	
	/**
	 * Static, so JavaBeans introspection does not treat it as an instance property; it only
	 * returns the constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}	

	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	public void setScriptNotaEntrada(String scriptNotaEntrada) {
		this.scriptNotaEntrada = scriptNotaEntrada;
	}
	
	public String getScriptNotaEntradaCancelada() {
		return scriptNotaEntradaCancelada;
	}

	public void setScriptNotaEntradaCancelada(String scriptNotaEntradaCancelada) {
		this.scriptNotaEntradaCancelada = scriptNotaEntradaCancelada;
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

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public Character getAtivo() {
		return ativo;
	}

	public void setAtivo(Character ativo) {
		this.ativo = ativo;
	}
	
		
}
