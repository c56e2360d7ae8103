/*
 * Request body for retornarLicencas: two integers, bound by field, which the server passes as the
 * last two arguments of LicencaDAO.retornarLicencas after two nulls. Either may be null when its
 * element is absent.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarLicencas complex type.
 * Request wrapper of the retornarLicencas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencas", propOrder = { "arg0", "arg1" })
public class RetornarLicencas {

	protected Integer arg0;

	protected Integer arg1;

	public Integer getArg0() {
		return arg0;
	}

	public void setArg0(Integer value) {
		this.arg0 = value;
	}

	public Integer getArg1() {
		return arg1;
	}

	public void setArg1(Integer value) {
		this.arg1 = value;
	}

}
