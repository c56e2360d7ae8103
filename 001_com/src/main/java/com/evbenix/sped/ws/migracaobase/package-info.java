/**
 * Gives JAXB-mapped types of this package their default XML namespace.
 */
@XmlSchema(namespace = "http://migracaobase.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlSchema;
