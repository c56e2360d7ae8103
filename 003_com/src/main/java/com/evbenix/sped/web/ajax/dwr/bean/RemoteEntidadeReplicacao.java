/*
 * Serializable bean that DWR passes to and from the browser: @DataTransferObject enables
 * conversion and each @RemoteProperty field is exposed through its getter and setter. Every field
 * is a boxed type or object, so any can be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * An entity that the replication (guardian) module copies, for DWR.
 */
@DataTransferObject
public class RemoteEntidadeReplicacao implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible as long as the fields do not change.
	 */
	private static final long serialVersionUID = 2286265330000294796L;

	private @RemoteProperty String entidade;
	private @RemoteProperty String descricao;
	private @RemoteProperty Integer prioridade;
	private @RemoteProperty Boolean replicar;
	/**
	 * The setter stores and the getter returns the same Date object, so a caller that changes that
	 * Date also changes this bean.
	 */
	private @RemoteProperty Date ultimaReplicacao;

	public String getEntidade() {
		return entidade;
	}

	public void setEntidade(String entidade) {
		this.entidade = entidade;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(Integer prioridade) {
		this.prioridade = prioridade;
	}

	public Boolean getReplicar() {
		return replicar;
	}

	public void setReplicar(Boolean replicar) {
		this.replicar = replicar;
	}

	public Date getUltimaReplicacao() {
		return ultimaReplicacao;
	}

	public void setUltimaReplicacao(Date ultimaReplicacao) {
		this.ultimaReplicacao = ultimaReplicacao;
	}
}
