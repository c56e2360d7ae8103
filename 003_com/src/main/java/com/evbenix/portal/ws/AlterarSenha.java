/*
 * No accessors: the protected fields are reached by JAXB field access, subclasses or same-package
 * code, and marshal in the order login, senhaAntiga, senhaNova.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of alterarSenha: JAX-WS reads these fields for its parameters when it
 * builds the PortalWS port.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenha", propOrder = { "login", "senhaAntiga", "senhaNova" })
public class AlterarSenha {

	protected String login;

	protected String senhaAntiga;

	protected String senhaNova;

}
