/*
 * JAXB-bound class with no fields, so it maps to an empty alterarSenhaResponse type.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenhaResponse")
public class AlterarSenhaResponse {

	
	
}
