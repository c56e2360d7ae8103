/**
 * Binds the JAXB types declared in this package to this XML namespace.
 */
@XmlSchema(namespace = "http://parametrosistema.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.parametrosistema;

import javax.xml.bind.annotation.XmlSchema;
