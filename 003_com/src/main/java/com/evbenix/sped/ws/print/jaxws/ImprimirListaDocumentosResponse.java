/*
 * Defines the reply of imprimirListaDocumentos with no fields.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With no fields to bind, the root element is always written empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirListaDocumentosResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "imprimirListaDocumentosResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirListaDocumentosResponse {


}
