package com.evbenix.sped.filter;

import java.io.Serializable;

/**
 * Search of the settings: the text looked for in their code or value.
 */
public class ConfigFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String config;

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}
}
