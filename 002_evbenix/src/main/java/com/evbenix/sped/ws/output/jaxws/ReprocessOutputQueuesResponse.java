/*
 * JAXB binding for the reprocessOutputQueuesResponse element. It declares no fields, so the reply
 * carries no data, only an empty element in the output namespace.
 */
package com.evbenix.sped.ws.output.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "reprocessOutputQueuesResponse", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessOutputQueuesResponse", namespace = "http://output.ws.sped.evbenix.com/")
public class ReprocessOutputQueuesResponse {
     


}
