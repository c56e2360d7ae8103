/*
 * Empty response wrapper for reenviarLote: a root element with no content, returned when the
 * operation completes normally.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reenviarLoteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "reenviarLoteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReenviarLoteResponse {

}
