/**
 * Assigns the XML types of this package's JAXB classes to one shared namespace.
 */
@XmlSchema(namespace = "http://integracao.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlSchema;
