/*
 * Empty response body: the operation returns no data, so it marshals to an element with no
 * children.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desabilitarEventosWorkflowResponse")
public class DesabilitarEventosWorkflowResponse {


}
