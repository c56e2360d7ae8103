/*
 * Empty request body for isPublish; the call takes no arguments, so only its element name matters.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublish")
public class IsPublish {


}
