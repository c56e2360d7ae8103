/*
 * Empty reply bean with no fields, so its XML response element has no content.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailFiltroResponse")
public class EnviarEmailFiltroResponse{

}
