/*
 * JAXB request body of consultarDocumento with one string, arg0; field access lets JAXB fill it
 * without getters or setters, so no Java code here reads it.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de consultarDocumento complex type.
 * Request wrapper of the consultarDocumento operation.
 * The client port binds the operation's arguments to these fields when it is made.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarDocumento", propOrder = { "arg0" })
public class ConsultarDocumento {

	protected String arg0;

}
