/*
 * Empty response wrapper for removerLotes, mapping a childless root element so the operation can
 * reply without a value.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerLotesResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "removerLotesResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RemoverLotesResponse {

}
