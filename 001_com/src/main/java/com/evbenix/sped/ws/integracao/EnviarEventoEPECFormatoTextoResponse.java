/*
 * Maps the XML type enviarEventoEPECFormatoTextoResponse to a class with no fields, so it marshals
 * to an empty element.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoEPECFormatoTextoResponse")
public class EnviarEventoEPECFormatoTextoResponse {

}
