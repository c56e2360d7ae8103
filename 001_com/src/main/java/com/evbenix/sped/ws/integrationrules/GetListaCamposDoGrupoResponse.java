/*
 * JAXB response bean holding the field names as repeated return elements, in the template's
 * document order.
 */
package com.evbenix.sped.ws.integrationrules;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getListaCamposDoGrupoResponse complex type.
 * Response wrapper of the getListaCamposDoGrupo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getListaCamposDoGrupoResponse", propOrder = { "_return" })
public class GetListaCamposDoGrupoResponse {

	@XmlElement(name = "return")
	protected List<String> _return;

	// Creates the list on first access, so a response without return elements yields an empty
	// list, never null; callers fill the returned list directly.
	public List<String> getReturn() {
		if (_return == null) {
			_return = new ArrayList<String>();
		}
		return this._return;
	}

}
