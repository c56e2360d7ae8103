/*
 * Declares a response root element with no fields. Marshalling produces an empty element, so
 * nothing comes back but the element itself.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosErpFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarDocumentosErpFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarDocumentosErpFiltroResponse {
   
}
