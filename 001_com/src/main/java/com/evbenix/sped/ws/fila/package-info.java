/**
 * Places every JAXB-mapped type in this package in one shared XML namespace.
 */
@XmlSchema(namespace = "http://fila.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlSchema;
