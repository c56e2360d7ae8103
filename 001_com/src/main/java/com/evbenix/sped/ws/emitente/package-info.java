/**
 * Places every JAXB type name in this package, such as retornarQuantidadeEmitentesResponse, in
 * this namespace; the local return elements stay unqualified because elementFormDefault is not
 * set.
 */
@XmlSchema(namespace = "http://emitente.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlSchema;
