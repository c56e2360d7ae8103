/*
 * No accessors: JAXB reads and writes the protected fields directly and writes login before senha,
 * as propOrder fixes.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of autenticar: JAX-WS reads these fields for its parameters when it
 * builds the PortalWS port.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticar", propOrder = { "login", "senha" })
public class Autenticar {

	protected String login;

	protected String senha;

}
