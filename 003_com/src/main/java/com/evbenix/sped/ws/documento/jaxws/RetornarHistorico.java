/*
 * JAXB maps the retornarHistorico request onto this bean, whose single child codigoHistorico is
 * unqualified under the namespaced root.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistorico", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarHistorico", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistorico {

	/**
	 * A Long wrapper, so an absent codigoHistorico leaves this null, and unboxing it would throw.
	 */
	@XmlElement(name = "codigoHistorico", namespace = "")
    private Long codigoHistorico;

	public Long getCodigoHistorico() {
		return codigoHistorico;
	}

	public void setCodigoHistorico(Long codigoHistorico) {
		this.codigoHistorico = codigoHistorico;
	}
   

}
