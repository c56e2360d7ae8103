/**
 * Sets the default XML namespace JAXB uses for this package's types and elements.
 */
@XmlSchema(namespace = "http://parametroemail.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlSchema;
