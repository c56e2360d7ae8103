/*
 * Serializable bean that DWR converts between Java and JavaScript: @DataTransferObject marks the
 * class for conversion and every @RemoteProperty field is exposed through its getter and setter.
 * All fields are boxed, so each can be null when unset.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A portal company for DWR; tipoPessoa is 'J' or 'F'.
 */
@DataTransferObject
public class RemoteEmpresa implements Serializable {

	/**
	 * Fixed so that serialized instances remain readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 51395049828258189L;

	private @RemoteProperty String razaoSocial;
	private @RemoteProperty String fantasia;
	/**
	 * Held as a number, so a CNPJ that starts with zero loses its leading zeros here.
	 */
	private @RemoteProperty Long cnpj;
	private @RemoteProperty Character tipoPessoa;
	private @RemoteProperty Boolean ativo;

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public Character getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(Character tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
}
