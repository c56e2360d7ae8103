/*
 * Empty request wrapper for the isPublish operation: the call takes no parameters, so the root
 * element in the sefazmessage namespace has no children.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublish", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "isPublish", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class IsPublish {

}
