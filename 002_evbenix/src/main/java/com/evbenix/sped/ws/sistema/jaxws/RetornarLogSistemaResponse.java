/*
 * JAXB binding for the retornarLogSistemaResponse wrapper element, whose only content is a list of
 * string arrays. JAXB binds the field directly, not the accessor pair.
 */
package com.evbenix.sped.ws.sistema.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="retornarLogSistemaResponse", namespace="http://sistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="retornarLogSistemaResponse", namespace="http://sistema.ws.sped.evbenix.com/")
public class RetornarLogSistemaResponse {

	/**
	 * Each String array in the list is written as a separate unqualified "return" element; when
	 * the list is null, no "return" element appears at all.
	 */
	@XmlElement(name="return", namespace="")
    private List<String[]> returnValue;

    public List<String[]> getReturn() {
        return returnValue;
    }

    public void setReturn(List<String[]> returnValue) {
        this.returnValue = returnValue;
    }

}
