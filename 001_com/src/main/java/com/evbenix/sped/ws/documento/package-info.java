/**
 * Sets the default XML namespace that JAXB uses for the types mapped in this package.
 */
@XmlSchema(namespace = "http://documento.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlSchema;
