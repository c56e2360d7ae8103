/*
 * JAXB bean for the isPublish element in the evbenix workflow namespace; it has no fields, so it
 * marshals as an empty element and carries no data.
 */
package com.evbenix.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublish", namespace = "http://workflow.ws.sped.evbenix.com/")
@XmlRootElement(name = "isPublish", namespace = "http://workflow.ws.sped.evbenix.com/")
public class IsPublish {


}
