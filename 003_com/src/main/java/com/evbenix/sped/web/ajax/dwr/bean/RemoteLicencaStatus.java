/*
 * Pairs a licence with a monthly quantity so that both reach the browser in one DWR object; it
 * only stores the two values.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteLicencaStatus implements Serializable {
	
	private static final long serialVersionUID = -2593618545871071019L;
	
	@RemoteProperty
	private RemoteLicenca licenca;
	
	@RemoteProperty
	private Long quantidadeMes;

	public RemoteLicenca getLicenca() {
		return licenca;
	}

	public void setLicenca(RemoteLicenca licenca) {
		this.licenca = licenca;
	}

	public Long getQuantidadeMes() {
		return quantidadeMes;
	}

	/**
	 * The parameter is named total, but it sets quantidadeMes.
	 */
	public void setQuantidadeMes(Long total) {
		this.quantidadeMes = total;
	}

}
