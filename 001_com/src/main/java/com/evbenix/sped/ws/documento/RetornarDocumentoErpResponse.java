/*
 * Empty JAXB bean for the retornarDocumentoErpResponse element, so the reply carries no data back.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoErpResponse")
public class RetornarDocumentoErpResponse {


}
