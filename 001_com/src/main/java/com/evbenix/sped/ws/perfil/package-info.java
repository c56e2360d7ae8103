/**
 * Places every JAXB type in this package under the perfil service's XML namespace.
 */
@XmlSchema(namespace = "http://perfil.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlSchema;
