/**
 * Places every JAXB type in this package into one shared XML schema namespace.
 */
@XmlSchema(namespace = "http://sistema.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlSchema;
