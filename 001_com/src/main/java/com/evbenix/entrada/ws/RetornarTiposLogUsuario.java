/*
 * Represents a request with no parameters, so its element is sent with no content.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarTiposLogUsuario")
public class RetornarTiposLogUsuario {

}
