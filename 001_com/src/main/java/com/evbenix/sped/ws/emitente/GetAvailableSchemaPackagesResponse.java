/*
 * JAXB bean for the getAvailableSchemaPackages reply, which holds a list of string return
 * elements.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getAvailableSchemaPackagesResponse complex type.
 * Response wrapper of the getAvailableSchemaPackages operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableSchemaPackagesResponse", propOrder = { "_return" })
public class GetAvailableSchemaPackagesResponse {

	// Named return in XML because return is a Java keyword; the field stays null until it is read
	// or unmarshalled.
	@XmlElement(name = "return")
	protected List<String> _return;

	// There is no setter, so callers fill the reply by adding to the live list this returns; the
	// list is created empty on the first call.
	public List<String> getReturn() {
		if (_return == null) {
			_return = new ArrayList<String>();
		}
		return this._return;
	}

}
