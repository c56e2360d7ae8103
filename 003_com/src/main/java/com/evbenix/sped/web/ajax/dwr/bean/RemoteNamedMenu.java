/*
 * Attaches a text description to a RemoteMenu so that a labelled permission entry travels to the
 * browser as one DWR object; it has no logic.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteNamedMenu implements Serializable {

	private static final long serialVersionUID = -2199166191733881844L;

	@RemoteProperty
	private String descricao;
	/**
	 * Held by reference; the setter keeps the given menu object itself.
	 */
	@RemoteProperty
	private RemoteMenu menu;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public RemoteMenu getMenu() {
		return menu;
	}

	public void setMenu(RemoteMenu menu) {
		this.menu = menu;
	}
}
