/*
 * Wraps a single key string for DWR transfer; RemoteLote holds a list of these as its documents,
 * and the accessors store and return the value unchanged.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteNfse implements Serializable {

	private static final long serialVersionUID = -9210056793989403532L;

	@RemoteProperty
	private String chave;

	/**
	 * @return the chave
	 */
	public String getChave() {
		return chave;
	}

	/**
	 * @param chave
	 *            the chave to set
	 */
	public void setChave(String chave) {
		this.chave = chave;
	}

}
