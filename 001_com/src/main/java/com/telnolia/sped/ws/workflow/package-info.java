/**
 * Gives this package's JAXB types the service's target namespace; local elements stay unqualified
 * by default.
 */
@XmlSchema(namespace = "http://workflow.ws.sped.telnolia.com/")
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlSchema;
