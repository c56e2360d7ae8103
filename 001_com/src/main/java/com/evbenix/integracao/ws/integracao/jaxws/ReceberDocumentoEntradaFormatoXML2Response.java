/*
 * Empty JAXB reply element for receberDocumentoEntradaFormatoXML2; it declares no fields, so its
 * XML form is a bare element with no children.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXML2Response", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "receberDocumentoEntradaFormatoXML2Response", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXML2Response {


}
