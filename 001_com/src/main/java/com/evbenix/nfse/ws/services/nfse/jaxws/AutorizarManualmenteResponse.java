/*
 * JAXB response wrapper for autorizarManualmente; it has no fields, so the marshalled element is
 * empty and the operation returns no data.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizarManualmenteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "autorizarManualmenteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class AutorizarManualmenteResponse {


}
