/**
 * Sets the XML namespace that JAXB uses for this package's schema types.
 */
@XmlSchema(namespace = "http://integrationrules.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlSchema;
