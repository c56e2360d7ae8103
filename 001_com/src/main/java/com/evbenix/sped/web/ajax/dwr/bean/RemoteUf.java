/*
 * Holds one Brazilian state for DWR: its numeric code, its name and its abbreviation.
 * RemoteMunicipio nests it as its uf.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A Brazilian state for DWR.
 */
@DataTransferObject
public class RemoteUf implements Serializable {

	private static final long serialVersionUID = 2211205419967904514L;

	/**
	 * A boxed Integer, so an unset code is null rather than zero; sigla and nome are free strings
	 * with no length check.
	 */
	private @RemoteProperty Integer codigoUF;
	private @RemoteProperty String nome;
	private @RemoteProperty String sigla;

	public Integer getCodigoUF() {
		return codigoUF;
	}

	public void setCodigoUF(Integer codigoUF) {
		this.codigoUF = codigoUF;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
}
