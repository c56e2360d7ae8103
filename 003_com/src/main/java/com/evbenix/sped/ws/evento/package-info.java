/**
 * Puts this package's JAXB types and root elements in the evento namespace, leaving local elements
 * such as return unqualified.
 */
@XmlSchema(namespace = "http://evento.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlSchema;
