/*
 * Request wrapper that JAXB fills from an importarBase call. It carries a boolean and a String,
 * and the server passes them to MigracaoBase.importarBase in the reverse order: arg1 first, then
 * arg0.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de importarBase complex type.
 * Request wrapper of the importarBase operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importarBase", propOrder = { "arg0", "arg1" })
public class ImportarBase {

	protected boolean arg0;

	protected String arg1;

	public boolean isArg0() {
		return arg0;
	}

	public void setArg0(boolean value) {
		this.arg0 = value;
	}

	public String getArg1() {
		return arg1;
	}

	public void setArg1(String value) {
		this.arg1 = value;
	}

}
