/**
 * Sets the XML namespace used by the JAXB-bound types in this package.
 */
@XmlSchema(namespace = "http://authentication.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlSchema;
