/**
 * Sets the default XML namespace JAXB uses for this package's mapped classes.
 */
@XmlSchema(namespace = "http://output.ws.sped.vendor.example/")
package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlSchema;
