/*
 * JAXB bean of one option a template field defines. The value comes from the element's value
 * attribute, and the description from its trimmed text content.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de opcaoDefinidaDoCampo complex type.
 * A predefined value of an integration-rule field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "opcaoDefinidaDoCampo", propOrder = { "value", "description" })
public class OpcaoDefinidaDoCampo {

	protected String value;

	protected String description;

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

}
