/*
 * JAXB-bound class for the XML type getAvailableSchemaPackages; it has no fields, so it sends no
 * parameters.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableSchemaPackages")
public class GetAvailableSchemaPackages {
}
