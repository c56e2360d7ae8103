/*
 * Maps the retornarDocumentoResponse root element to a class with no fields, so the reply body is
 * that element with no child content.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarDocumentoResponse {

}
