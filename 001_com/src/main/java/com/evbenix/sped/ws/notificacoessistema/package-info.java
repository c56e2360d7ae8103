/**
 * Sets the default XML namespace for the JAXB-bound types in this package.
 */
@XmlSchema(namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlSchema;
