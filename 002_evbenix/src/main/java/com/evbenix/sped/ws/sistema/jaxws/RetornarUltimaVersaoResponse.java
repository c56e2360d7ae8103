/*
 * JAXB binding for the retornarUltimaVersaoResponse wrapper element, whose single child is a
 * string. JAXB fills the field itself on unmarshalling, so the setter is only for code building a
 * response.
 */
package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="retornarUltimaVersaoResponse", namespace="http://sistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="retornarUltimaVersaoResponse", namespace="http://sistema.ws.sped.evbenix.com/")
public class RetornarUltimaVersaoResponse {

	/**
	 * The child is unqualified, and a null value is omitted from the output, so a reader sees a
	 * missing element rather than an empty one.
	 */
	@XmlElement(name="return", namespace="")
    private String returnValue;

    public String getReturn() {
        return returnValue;
    }

    public void setReturn(String returnValue) {
        this.returnValue = returnValue;
    }

}
