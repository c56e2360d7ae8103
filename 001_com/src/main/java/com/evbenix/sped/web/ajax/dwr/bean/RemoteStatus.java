/*
 * Pairs a status code with its text for the browser through DWR; either value may be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A document status code and its description for DWR.
 */
@DataTransferObject
public class RemoteStatus implements Serializable {

	private static final long serialVersionUID = 1375491752195961930L;

	private @RemoteProperty Integer codigo;
	private @RemoteProperty String descricao;

	/**
	 * Without this constructor the class would have only the two-argument one, since Java drops
	 * the implicit no-argument constructor once any constructor is declared.
	 */
	public RemoteStatus() {
	}

	/**
	 * Sets both values at once; no check ties the code to the text.
	 */
	public RemoteStatus(Integer codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
