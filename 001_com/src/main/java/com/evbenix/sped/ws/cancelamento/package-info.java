/**
 * Places the JAXB-mapped XML types of this package in one namespace, unless a class names its own.
 */
@XmlSchema(namespace = "http://cancelamento.ws.sped.empresa.example/")
package com.evbenix.sped.ws.cancelamento;

import javax.xml.bind.annotation.XmlSchema;
