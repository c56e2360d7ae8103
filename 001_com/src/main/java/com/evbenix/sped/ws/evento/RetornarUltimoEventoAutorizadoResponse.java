/*
 * JAXB response bean carrying a single DadosResumidosEvento. The @XmlElement annotation maps the
 * _return field to the element name return.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoResponse", propOrder = {
	"_return"
})
public class RetornarUltimoEventoAutorizadoResponse {

	// Optional element. An absent element leaves this null, so callers must check before use.
	@XmlElement(name = "return")
	protected DadosResumidosEvento _return;

	public DadosResumidosEvento getReturn() {
		return _return;
	}

	public void setReturn(DadosResumidosEvento value) {
		this._return = value;
	}

}
