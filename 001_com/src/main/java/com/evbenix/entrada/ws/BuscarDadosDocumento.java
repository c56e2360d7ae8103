/*
 * JAXB request body of buscarDadosDocumento with two string arguments, written as arg0 then arg1
 * in the order propOrder fixes.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarDadosDocumento complex type.
 * Request wrapper of the buscarDadosDocumento operation.
 * The client port binds the operation's arguments to these fields when it is made.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarDadosDocumento", propOrder = { "arg0", "arg1" })
public class BuscarDadosDocumento {

	// Has no accessors: field access lets JAXB set and read both fields directly.
	protected String arg0;

	protected String arg1;

}
