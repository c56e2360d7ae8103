/*
 * JAXB mapping for the retornarModulo XML type, an empty request with no fields.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarModulo")
public class RetornarModulo {

}
