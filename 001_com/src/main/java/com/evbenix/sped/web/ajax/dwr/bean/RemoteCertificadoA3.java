/*
 * DWR transfer bean for one certificate on an A3 device: alias, description and the start and end
 * of its validity.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A certificate found on an A3 device for DWR; the validity dates are formatted text.
 */
@DataTransferObject
public class RemoteCertificadoA3 implements Serializable {

	private static final long serialVersionUID = 3411646163605266602L;

	private @RemoteProperty String alias;
	private @RemoteProperty String descricao;
	/**
	 * Both validity fields are strings, so the page gets display text and cannot compare them as
	 * dates without parsing. Nothing here checks that the start comes before the end.
	 */
	private @RemoteProperty String inicioValidade;
	private @RemoteProperty String finalValidade;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getInicioValidade() {
		return inicioValidade;
	}

	public void setInicioValidade(String inicioValidade) {
		this.inicioValidade = inicioValidade;
	}

	public String getFinalValidade() {
		return finalValidade;
	}

	public void setFinalValidade(String finalValidade) {
		this.finalValidade = finalValidade;
	}
}
