/*
 * JAXB binding for the isPublish request wrapper, which has no fields, so the root element carries
 * no child content.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="isPublish", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="isPublish", namespace="http://tracking.ws.sped.evbenix.com/")
public class IsPublish { }
