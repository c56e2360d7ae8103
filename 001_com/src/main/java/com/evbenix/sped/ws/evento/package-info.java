/**
 * Assigns the XML namespace used by this package's JAXB type mappings.
 */
@XmlSchema(namespace = "http://evento.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlSchema;
