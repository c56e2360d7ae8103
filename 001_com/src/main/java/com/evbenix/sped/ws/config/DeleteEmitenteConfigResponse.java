/*
 * Empty reply body for deleteEmitenteConfig; having no fields, it maps to an element without
 * content.
 */
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteEmitenteConfigResponse")
public class DeleteEmitenteConfigResponse {


}
