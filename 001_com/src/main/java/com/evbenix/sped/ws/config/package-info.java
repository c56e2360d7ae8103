/**
 * Sets the XML namespace that JAXB applies to this package's mapped types and elements.
 */
@XmlSchema(namespace = "http://config.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlSchema;
