/*
 * Holds the list of TipoLogWs items returned for the log type request.
 */
package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarTiposLogUsuarioResponse", propOrder = { "_return" })
public class RetornarTiposLogUsuarioResponse {

	@XmlElement(name = "return", required = true)
	protected List<TipoLogWs> _return;

	// Lazily creates the list and returns it live, so callers add items to it and never receive
	// null.
	public List<TipoLogWs> getReturn() {
		if (_return == null) {
			_return = new ArrayList<TipoLogWs>();
		}
		return this._return;
	}

}
