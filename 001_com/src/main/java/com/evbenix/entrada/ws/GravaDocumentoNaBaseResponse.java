/*
 * Empty response type for gravaDocumentoNaBase, whose reply element carries no fields or data.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gravaDocumentoNaBaseResponse")
public class GravaDocumentoNaBaseResponse {


}
