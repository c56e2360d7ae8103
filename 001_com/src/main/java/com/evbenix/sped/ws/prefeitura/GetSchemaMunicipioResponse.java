/*
 * JAXB binding of the getSchemaMunicipio reply, which holds the single string the operation
 * returns.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getSchemaMunicipioResponse complex type.
 * Response wrapper of the getSchemaMunicipio operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSchemaMunicipioResponse", propOrder = { "_return" })
public class GetSchemaMunicipioResponse {

	// The field is named _return because return is a Java keyword, and the annotation keeps the
	// XML element name return.
	@XmlElement(name = "return")
	protected String _return;

	public String getReturn() {
		return _return;
	}

	public void setReturn(String value) {
		this._return = value;
	}

}
