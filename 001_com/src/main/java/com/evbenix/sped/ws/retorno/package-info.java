/**
 * Sets the default JAXB namespace for retorno package types; local elements stay unqualified.
 */
@XmlSchema(namespace = "http://retorno.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.retorno;

import javax.xml.bind.annotation.XmlSchema;
