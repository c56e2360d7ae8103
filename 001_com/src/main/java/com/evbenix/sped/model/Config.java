/*
 * Serializable model of one configuration entry: a code and a value with a name, description,
 * converter text and last-update time, optionally scoped by a ConfiguracaoType and a codigo. It
 * has no behaviour, and every setter accepts null.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.enums.ConfiguracaoType;
import java.io.Serializable;
import java.util.Date;

/**
 * A row of NG_CONFIGURATION: a setting's code (key) and value, optionally bound to a type and code.
 */
public class Config implements Serializable {

	/**
	 * Kept fixed at 1 so that serialization does not derive a version from the class shape; old
	 * streams stay readable only while field changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String code;
	private String converter;
	private Date lastUpdated;
	private String name;
	/**
	 * The value is always text, whatever kind of setting it holds; converter is a separate string
	 * stored beside it.
	 */
	private String value;
	private String description;
	/**
	 * Held here as the ConfiguracaoType enum, while RemoteConfig carries a setting's type as an
	 * Integer.
	 */
	private ConfiguracaoType typeConfig;
	/**
	 * An Integer, so it can be null when an entry has no scoping code.
	 */
	private Integer codigo;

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

	public String getConverter() {
		return converter;
	}

	public void setConverter(String converter) {
		this.converter = converter;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ConfiguracaoType getTypeConfig() {
		return typeConfig;
	}

	public void setTypeConfig(ConfiguracaoType typeConfig) {
		this.typeConfig = typeConfig;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

}
