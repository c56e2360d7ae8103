/**
 * Places every JAXB type in this package under the namespace given here.
 */
@XmlSchema(namespace = "http://prefeitura.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlSchema;
