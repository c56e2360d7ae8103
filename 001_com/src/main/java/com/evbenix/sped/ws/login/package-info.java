/**
 * Sets the XML namespace that JAXB uses for the mapped types and elements in this package.
 */
@XmlSchema(namespace = "http://login.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlSchema;
