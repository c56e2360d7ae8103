/*
 * Empty JAXB type registrarEntradaDeDocumentoResponse with no fields, so the matching reply
 * element carries no content.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registrarEntradaDeDocumentoResponse")
public class RegistrarEntradaDeDocumentoResponse {


}
