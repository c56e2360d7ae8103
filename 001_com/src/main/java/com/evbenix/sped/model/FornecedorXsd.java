/*
 * Holds one schema record as a plain Serializable bean: each setter stores its argument as given
 * and each getter returns it, with no checks or defaults beyond Java's own.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A provider schema (table FORNECEDOR_XSD) and its optional XSL map.
 */
public class FornecedorXsd implements Serializable {

	/**
	 * Fixed at 1, so Java serialization keeps accepting earlier streams; change it only if the
	 * field layout becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String descricao;
	private String xsd;
	private byte[] xslmap;
	/**
	 * Boxed, so it is null until set, and unboxing getUsemap() into a boolean would then throw
	 * NullPointerException.
	 */
	private Boolean usemap;
	private Date nglastupdate;
	private String login;
	private Integer refId;
	/**
	 * Primitive, unlike usemap, so an unset value reads as false rather than null.
	 */
	private boolean padrao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's writes to it change this object.
	 */
	public byte[] getXslmap() {
		return xslmap;
	}

	public void setXslmap(byte[] xslmap) {
		this.xslmap = xslmap;
	}

	public Boolean getUsemap() {
		return usemap;
	}

	public void setUsemap(Boolean usemap) {
		this.usemap = usemap;
	}

	public Date getNglastupdate() {
		return nglastupdate;
	}

	public void setNglastupdate(Date nglastupdate) {
		this.nglastupdate = nglastupdate;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public Integer getRefId() {
		return refId;
	}

	public void setRefId(Integer refId) {
		this.refId = refId;
	}

	public boolean isPadrao() {
		return padrao;
	}

	public void setPadrao(boolean padrao) {
		this.padrao = padrao;
	}

}
