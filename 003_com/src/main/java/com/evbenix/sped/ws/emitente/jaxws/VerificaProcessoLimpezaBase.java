/*
 * JAXB binding for verificaProcessoLimpezaBase, whose only content is an integer sent as a
 * positional arg0 element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "verificaProcessoLimpezaBase",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "verificaProcessoLimpezaBase",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class VerificaProcessoLimpezaBase {

    /**
     * Clients must use the element name arg0. Integer lets the element be absent and read as null
     * rather than zero.
     */
    @XmlElement(
        name = "arg0",
        namespace = ""
    )
    private Integer arg0;

    /**
	 * @return the arg0
	 */
	public Integer getArg0() {
		return arg0;
	}

	/**
	 * @param arg0 the arg0 to set
	 */
	public void setArg0(Integer arg0) {
		this.arg0 = arg0;
	}

	
}
