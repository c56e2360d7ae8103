/**
 * Sets the default XML namespace for the JAXB types in this package.
 */
@XmlSchema(namespace = "http://inutilizacao.ws.sped.evbenix.com/")
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlSchema;
