package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Empty JAXB response type. No fields are bound, so the reply element carries no data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaFilaResponse")
public class AtivaFilaResponse {
}
