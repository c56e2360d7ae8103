/*
 * Binds the empty reply element iniciarLimpezaBaseResponse in the emitente namespace; since it
 * declares no fields, the response holds no return value and marshals to a bare element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iniciarLimpezaBaseResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "iniciarLimpezaBaseResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IniciarLimpezaBaseResponse {


}
