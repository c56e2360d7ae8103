/*
 * DWR transfer bean for one input-queue message: id, queue name, numeric type and status, document
 * and establishment ids, file extension, user, error text, and creation and processing times.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One message of the input queue for DWR.
 */
@DataTransferObject
public class RemoteEntry implements Serializable {

	private static final long serialVersionUID = 587581021542770458L;

	private @RemoteProperty Integer id;
	private @RemoteProperty String fila;
	/**
	 * tipo and status are raw Integer codes, and this class does not map them to names.
	 */
	private @RemoteProperty Integer tipo;
	private @RemoteProperty Integer status;
	/**
	 * Strings, not numbers, so these ids keep any leading zeros or letters.
	 */
	private @RemoteProperty String idDocumento;
	private @RemoteProperty String idEstabelecimento;
	private @RemoteProperty String extensao;
	private @RemoteProperty String usuario;
	/**
	 * Free text that may be null.
	 */
	private @RemoteProperty String descricaoErro;
	private @RemoteProperty Date criacao;
	/**
	 * DWR sends both times as JavaScript Dates. processamento can be null independently of
	 * criacao.
	 */
	private @RemoteProperty Date processamento;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFila() {
		return fila;
	}

	public void setFila(String fila) {
		this.fila = fila;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getIdDocumento() {
		return idDocumento;
	}

	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}

	public String getIdEstabelecimento() {
		return idEstabelecimento;
	}

	public void setIdEstabelecimento(String idEstabelecimento) {
		this.idEstabelecimento = idEstabelecimento;
	}

	public String getExtensao() {
		return extensao;
	}

	public void setExtensao(String extensao) {
		this.extensao = extensao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getDescricaoErro() {
		return descricaoErro;
	}

	public void setDescricaoErro(String descricaoErro) {
		this.descricaoErro = descricaoErro;
	}

	public Date getCriacao() {
		return criacao;
	}

	public void setCriacao(Date criacao) {
		this.criacao = criacao;
	}

	public Date getProcessamento() {
		return processamento;
	}

	public void setProcessamento(Date processamento) {
		this.processamento = processamento;
	}
}
