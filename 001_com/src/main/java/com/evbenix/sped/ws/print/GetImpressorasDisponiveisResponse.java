/*
 * JAXB reply bean of getImpressorasDisponiveis: the printer names, bound as repeated return
 * elements.
 */
package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getImpressorasDisponiveisResponse complex type.
 * Response wrapper of the getImpressorasDisponiveis operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getImpressorasDisponiveisResponse", propOrder = { "_return" })
public class GetImpressorasDisponiveisResponse {

	@XmlElement(name = "return")
	protected List<String> _return;

	// Creates the list on first access and returns it live, so an absent element reads as an empty
	// list and callers add to it instead of replacing it.
	public List<String> getReturn() {
		if (_return == null) {
			_return = new ArrayList<String>();
		}
		return this._return;
	}

}
