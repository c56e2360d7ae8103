/*
 * Empty JAXB root element for the sincronizarDocumentoResponse message. With no fields it marshals
 * to a bare element, so the operation returns nothing but its completion.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "sincronizarDocumentoResponse",
    namespace = "http://documento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "sincronizarDocumentoResponse",
    namespace = "http://documento.ws.sped.evbenix.com/"
)
public class SincronizarDocumentoResponse {
}
