/*
 * Holds one municipality for DWR: its IBGE code, its name and its state. The state is nested as a
 * RemoteUf, so the browser receives it in the same object.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A municipality (IBGE code) for DWR.
 */
@DataTransferObject
public class RemoteMunicipio implements Serializable {

	private static final long serialVersionUID = 4073329626588516661L;

	/**
	 * A boxed Integer, so an unset code reaches the client as null rather than zero.
	 */
	private @RemoteProperty Integer codigoIBGE;
	private @RemoteProperty String nome;
	private @RemoteProperty RemoteUf uf;

	public Integer getCodigoIBGE() {
		return codigoIBGE;
	}

	public void setCodigoIBGE(Integer codigoIBGE) {
		this.codigoIBGE = codigoIBGE;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public RemoteUf getUf() {
		return uf;
	}

	public void setUf(RemoteUf uf) {
		this.uf = uf;
	}
}
