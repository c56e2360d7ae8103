/*
 * Declares a response root element with no fields, so marshalling yields an element with no
 * children and no result data.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosERPResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarDocumentosERPResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarDocumentosERPResponse {
  
}
