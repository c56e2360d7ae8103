/*
 * JAXB binding for imprimirListaDocumentosResponse; it declares no fields, so the element carries
 * no child content.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirListaDocumentosResponse")
public class ImprimirListaDocumentosResponse {


}
