/*
 * JAXB bean for the retornarModelosA3 reply, a repeated return element of strings.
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
 * Classe Java de retornarModelosA3Response complex type.
 * Response wrapper of the retornarModelosA3 operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarModelosA3Response", propOrder = { "_return" })
public class RetornarModelosA3Response {

	// Named return in XML; the field name differs only because return is reserved in Java.
	@XmlElement(name = "return")
	protected List<String> _return;

	// No setter exists. The list is created empty on the first call and returned live, so
	// additions to it change the reply.
	public List<String> getReturn() {
		if (_return == null) {
			_return = new ArrayList<String>();
		}
		return this._return;
	}

}
