/*
 * DWR transfer bean that carries one configuration entry to and from the page: id, code, name,
 * value, converter, description, type, scoping code and last-update time.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One advanced setting (NG_CONFIGURATION row) for DWR; typeConfig is 0 emitente, 1 municipio, 2 padrao, 3 sistema.
 */
@DataTransferObject
public class RemoteConfig implements Serializable {

	private static final long serialVersionUID = 2959585985183366122L;

	private @RemoteProperty Integer id;
	private @RemoteProperty String code;
	private @RemoteProperty String name;
	/**
	 * The value travels as a string whatever the setting's kind, and converter is a separate
	 * string beside it.
	 */
	private @RemoteProperty String value;
	private @RemoteProperty String converter;
	private @RemoteProperty String description;
	/**
	 * An Integer rather than the ConfiguracaoType enum that Config holds, so values outside 0 to 3
	 * pass through this bean unchecked.
	 */
	private @RemoteProperty Integer typeConfig;
	/**
	 * Works together with typeConfig; as an Integer it may be null.
	 */
	private @RemoteProperty Integer codigo;
	/**
	 * DWR converts a java.util.Date to a JavaScript Date on its way to the page.
	 */
	private @RemoteProperty Date lastUpdated;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getConverter() {
		return converter;
	}

	public void setConverter(String converter) {
		this.converter = converter;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTypeConfig() {
		return typeConfig;
	}

	public void setTypeConfig(Integer typeConfig) {
		this.typeConfig = typeConfig;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
}
