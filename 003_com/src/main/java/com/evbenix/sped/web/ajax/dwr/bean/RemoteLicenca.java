/*
 * Describes one licence record (id, CNPJ, environment, expiry date, module and quantity) as a DWR
 * transfer bean with no logic.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteLicenca implements Serializable {

	private static final long serialVersionUID = 8165774823042765222L;

	@RemoteProperty
	private String id;
	/**
	 * Held as Long, so a CNPJ with leading zeros loses them: 00123456000190 is stored as
	 * 123456000190, and any display must pad it back to 14 digits.
	 */
	@RemoteProperty
	private Long cnpj;
	@RemoteProperty
	private Integer ambiente;
	/**
	 * A Date field that DWR converts to a JavaScript Date; it is null when unset.
	 */
	@RemoteProperty
	private Date validade;
	@RemoteProperty
	private String modulo;
	@RemoteProperty
	private Long quantidade;

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public Integer getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}

	public Date getValidade() {
		return validade;
	}

	public void setValidade(Date validade) {
		this.validade = validade;
	}

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public Long getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
