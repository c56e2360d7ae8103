/*
 * A JAXB bean for one configuration row exchanged by ConfigWSImpl, which converts it to and from
 * the persistence model with WSBeans.copySimple and WSBeans.toWS. On save, an id selects the
 * stored row directly. Otherwise the remaining fields serve as the lookup key. A stored row keeps
 * its typeConfig and codigo whatever this bean sends.
 */
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de config complex type.
 * A configuration entry (table NG_CONFIGURATION).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "config", propOrder = { "id", "name", "typeConfig", "code", "codigo", "converter", "value", "description", "lastUpdated" })
public class Config {

	protected Integer id;

	protected String name;

	// When this is null on a new row, the save stores the row as SISTEMA.
	protected ConfiguracaoType typeConfig;

	// Required on save: a null or blank value is refused with a SaveConfigException fault before
	// any lookup.
	protected String code;

	// Ignored on updates, because the stored codigo is restored after the request's fields are
	// copied.
	protected Integer codigo;

	protected String converter;

	protected String value;

	protected String description;

	// Overwritten on every save with the server's current time, so a value sent by the client is
	// not kept.
	protected XMLGregorianCalendar lastUpdated;

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public ConfiguracaoType getTypeConfig() {
		return typeConfig;
	}

	public void setTypeConfig(ConfiguracaoType value) {
		this.typeConfig = value;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getConverter() {
		return converter;
	}

	public void setConverter(String value) {
		this.converter = value;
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

	public void setDescription(String value) {
		this.description = value;
	}

	public XMLGregorianCalendar getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(XMLGregorianCalendar value) {
		this.lastUpdated = value;
	}

}
