/*
 * Binds cancelarLimpezaBaseResponse as an element with no fields. It marshals to an empty element
 * in the emitente namespace and returns no data.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cancelarLimpezaBaseResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarLimpezaBaseResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class CancelarLimpezaBaseResponse {


}
