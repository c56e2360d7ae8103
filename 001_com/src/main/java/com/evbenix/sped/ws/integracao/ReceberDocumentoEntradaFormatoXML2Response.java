/*
 * Empty JAXB-bound type for the receberDocumentoEntradaFormatoXML2Response element; with no
 * fields, it marshals to an empty element.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXML2Response")
public class ReceberDocumentoEntradaFormatoXML2Response {


}
