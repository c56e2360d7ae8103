/**
 * Sets the default JAXB XML namespace for bound types in this print package.
 */
@XmlSchema(namespace = "http://print.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlSchema;
