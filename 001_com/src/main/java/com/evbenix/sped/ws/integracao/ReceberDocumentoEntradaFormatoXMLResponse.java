/*
 * Maps the receberDocumentoEntradaFormatoXMLResponse XML type to a class with no fields, so its
 * element carries no content.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXMLResponse")
public class ReceberDocumentoEntradaFormatoXMLResponse {


}
