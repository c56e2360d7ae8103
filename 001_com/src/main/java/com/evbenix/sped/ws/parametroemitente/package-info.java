/**
 * Places the schema types mapped by this package's JAXB classes in this XML namespace.
 */
@XmlSchema(namespace = "http://parametroemitente.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlSchema;
