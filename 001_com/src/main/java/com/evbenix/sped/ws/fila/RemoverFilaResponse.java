/*
 * Empty JAXB-bound response body, mapped by field access to the XML type removerFilaResponse.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerFilaResponse")
public class RemoverFilaResponse {


}
