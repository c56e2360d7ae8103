/*
 * JAXB bean for the isPublish element in the telnolia workflow namespace. It shares its simple
 * name with the evbenix class, differs from it by package and XML namespace, and carries no data.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublish", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "isPublish", namespace = "http://workflow.ws.sped.telnolia.com/")
public class IsPublish {


}
