/*
 * Empty JAXB type for the response to registrarEntradaDeDocumentoNaoCadastrado; it has no fields,
 * so the reply element carries no content.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registrarEntradaDeDocumentoNaoCadastradoResponse")
public class RegistrarEntradaDeDocumentoNaoCadastradoResponse {


}
