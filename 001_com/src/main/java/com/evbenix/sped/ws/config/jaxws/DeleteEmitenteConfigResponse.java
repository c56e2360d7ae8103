/*
 * Empty response body for deleteEmitenteConfig. It declares no fields, so its root element carries
 * no content and only signals that the call completed.
 */
package com.evbenix.sped.ws.config.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "deleteEmitenteConfigResponse", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteEmitenteConfigResponse", namespace = "http://config.ws.sped.evbenix.com/")
public class DeleteEmitenteConfigResponse
{

}
