/*
 * Empty request bean with no fields, so its XML element has no content.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "existeConfiguracaoIndaiatuba")
public class ExisteConfiguracaoIndaiatuba{

}
