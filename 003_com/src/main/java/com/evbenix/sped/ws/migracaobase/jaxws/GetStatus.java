/*
 * Maps the XML element getStatus to a class with no fields, so marshalling it yields an empty
 * element in the migracaobase namespace.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatus", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatus", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class GetStatus {

}
