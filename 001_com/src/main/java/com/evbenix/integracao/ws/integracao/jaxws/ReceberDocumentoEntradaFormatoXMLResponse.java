/*
 * Empty JAXB reply element for receberDocumentoEntradaFormatoXML; with no fields, marshalling
 * produces only the bare element and unmarshalling reads nothing into it.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "receberDocumentoEntradaFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXMLResponse {


}
