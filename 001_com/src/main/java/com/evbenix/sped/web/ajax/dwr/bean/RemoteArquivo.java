/*
 * DWR transfer bean for a file, carrying its name, status and size, all as strings.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A file (update or export) for DWR; tamanho is formatted text.
 */
@DataTransferObject
public class RemoteArquivo implements Serializable {

	private static final long serialVersionUID = 2339922197825773887L;

	private @RemoteProperty String nome;
	private @RemoteProperty String situacao;
	/**
	 * A String, so the size arrives already formatted and cannot be compared as a number without
	 * parsing.
	 */
	private @RemoteProperty String tamanho;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}
}
