/*
 * A JAXB request wrapper of salvaConfig, holding the whole Config to insert or update. The
 * implementation stamps lastUpdated with the server time.
 */
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de salvaConfig complex type.
 * Request wrapper of the salvaConfig operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvaConfig", propOrder = { "config" })
public class SalvaConfig {

	protected Config config;

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config value) {
		this.config = value;
	}

}
