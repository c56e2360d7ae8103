/*
 * Holds one kind of user action log for DWR as a string identifier and a description. Both are
 * free text with no check.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A kind of user action log for DWR.
 */
@DataTransferObject
public class RemoteTipoLog implements Serializable {

	private static final long serialVersionUID = 4023166638597967732L;

	/**
	 * A String, so the identifier can be any text; the bean places no numeric or length rule on
	 * it.
	 */
	private @RemoteProperty String identificador;
	private @RemoteProperty String descricao;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
