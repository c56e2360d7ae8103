/*
 * Empty response wrapper for retornarEventoERP, which has no return value to unpack.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoERPResponse")
public class RetornarEventoERPResponse {

}
