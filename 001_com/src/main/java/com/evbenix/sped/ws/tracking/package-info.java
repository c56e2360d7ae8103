/**
 * Sets the tracking namespace as the XML namespace for JAXB types in this package.
 */
@XmlSchema(namespace = "http://tracking.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlSchema;
