/*
 * JAXB binding for the retornarVersoesDisponveisResponse wrapper element, returning a list of
 * strings. With field access, the element names come from the annotation on the field, not from
 * the getReturn and setReturn names.
 */
package com.evbenix.sped.ws.sistema.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="retornarVersoesDisponveisResponse", namespace="http://sistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="retornarVersoesDisponveisResponse", namespace="http://sistema.ws.sped.evbenix.com/")
public class RetornarVersoesDisponveisResponse {

	/**
	 * One unqualified "return" element is produced per string in the list; a null list produces
	 * none, and unmarshalling an empty reply leaves the field null.
	 */
	@XmlElement(name="return", namespace="")
    private List<String> returnValue;

    public List<String> getReturn() {
        return returnValue;
    }

    public void setReturn(List<String> returnValue) {
        this.returnValue = returnValue;
    }

}
