/*
 * JAXB bean for the desabilitarEventosWorkflowResponse element in the telnolia workflow namespace;
 * with no fields it marshals as an empty element and returns no data.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desabilitarEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "desabilitarEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
public class DesabilitarEventosWorkflowResponse {


}
