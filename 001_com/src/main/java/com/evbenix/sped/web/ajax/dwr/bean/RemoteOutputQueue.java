/*
 * Holds one output queue message as the browser sees it through DWR. It carries integer codes for
 * the message's id, queue, kind, status and queue type, and the document and establishment it
 * belongs to. It also holds the file extension, an error text, and the creation and processing
 * times. Every property is a boxed or reference type, so any of them may be null when unset.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One message of the output queue for DWR; fila is the code of its print queue.
 */
@DataTransferObject
public class RemoteOutputQueue implements Serializable {

	private static final long serialVersionUID = 1858226643360693630L;

	private @RemoteProperty Integer id;
	private @RemoteProperty Integer fila;
	private @RemoteProperty Integer tipo;
	/**
	 * tipo, status and outputQueueType are raw integer codes; the bean neither checks their range
	 * nor names them.
	 */
	private @RemoteProperty Integer status;
	private @RemoteProperty Integer outputQueueType;
	private @RemoteProperty String idDocumento;
	private @RemoteProperty String idEstabelecimento;
	private @RemoteProperty String extensao;
	/**
	 * Free text, held apart from status; the bean does not require it to be set, or to be empty,
	 * for any status value.
	 */
	private @RemoteProperty String descricaoErro;
	/**
	 * criacao and processamento are separate timestamps; nothing here requires processamento to be
	 * set, or to come after criacao.
	 */
	private @RemoteProperty Date criacao;
	private @RemoteProperty Date processamento;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFila() {
		return fila;
	}

	public void setFila(Integer fila) {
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

	public Integer getOutputQueueType() {
		return outputQueueType;
	}

	public void setOutputQueueType(Integer outputQueueType) {
		this.outputQueueType = outputQueueType;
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
