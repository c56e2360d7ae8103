/**
 * Puts every JAXB type in this package under the entry service namespace.
 */
@XmlSchema(namespace = "http://entry.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlSchema;
