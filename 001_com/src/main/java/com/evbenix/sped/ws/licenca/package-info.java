/**
 * Sets the XML namespace for the JAXB types declared in this package.
 */
@XmlSchema(namespace = "http://licenca.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlSchema;
