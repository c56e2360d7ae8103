/*
 * Request body for atualizaLicencaPorChave with one string element, arg0.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de atualizaLicencaPorChave complex type.
 * Request wrapper of the atualizaLicencaPorChave operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizaLicencaPorChave", propOrder = { "arg0" })
public class AtualizaLicencaPorChave {

	// The server hands this key unchanged to LicencaManager.atualizarLicencaPorChave.
	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
