/*
 * Empty response wrapper for reconsultarLote. The root element has no children, so the reply
 * carries nothing beyond normal completion.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reconsultarLoteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "reconsultarLoteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReconsultarLoteResponse {

}
