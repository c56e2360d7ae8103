/*
 * JAXB binding for the isPublish request element in the output namespace; it has no fields, so the
 * call sends an empty element.
 */
package com.evbenix.sped.ws.output.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "isPublish", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublish", namespace = "http://output.ws.sped.evbenix.com/")
public class IsPublish {

     


}
