package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * This is a DWR transfer object: codigo, descricao and xsd are the properties exchanged with
 * browser scripts.
 */
@DataTransferObject
public class RemoteFornecedorXsd implements Serializable {

	/** identifier field */
	private static final long serialVersionUID = -6006068444806684681L;

	@RemoteProperty
	private Integer codigo;
	
	@RemoteProperty
	private String descricao;
	
	@RemoteProperty
	private String xsd;

	/**
	 * @return the codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * @param id the codigo to set
	 */
	public void setCodigo(Integer id) {
		this.codigo = id;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the xsd
	 */
	public String getXsd() {
		return xsd;
	}

	/**
	 * @param xsd the xsd to set
	 */
	public void setXsd(String xsd) {
		this.xsd = xsd;
	}
	
}
