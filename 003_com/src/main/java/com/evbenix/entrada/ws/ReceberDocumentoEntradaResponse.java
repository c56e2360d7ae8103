/*
 * Empty JAXB type for the receberDocumentoEntradaResponse element, so the reply carries no child
 * data.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaResponse")
public class ReceberDocumentoEntradaResponse {

}
