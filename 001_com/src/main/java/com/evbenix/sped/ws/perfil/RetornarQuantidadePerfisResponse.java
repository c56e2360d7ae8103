/*
 * JAXB type for retornarQuantidadePerfisResponse, holding a single Long bound through field
 * access.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadePerfisResponse", propOrder = { "_return" })
public class RetornarQuantidadePerfisResponse {

    // The field is named _return because return is a Java keyword; the annotation restores the XML
    // element name.
    @XmlElement(name = "return")
    protected Long _return;

	public Long getReturn() {
		return _return;
	}

	public void setReturn(Long _return) {
		this._return = _return;
	}
    
}
