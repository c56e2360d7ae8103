/**
 * Sets the XML namespace of this package's schema types to the service's.
 */
@XmlSchema(namespace = "http://sefazmessage.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlSchema;
