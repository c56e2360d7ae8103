/*
 * DWR transfer bean with two nullable fields: a Date and a user name.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One printing of a document for DWR: when and by whom.
 */
@DataTransferObject
public class RemoteImpressao implements Serializable {

	private static final long serialVersionUID = 1681218620524806582L;

	/**
	 * java.util.Date is mutable, and the getter returns the same instance the setter received, so
	 * changes made through either reference show in both.
	 */
	private @RemoteProperty Date data;
	private @RemoteProperty String usuario;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
