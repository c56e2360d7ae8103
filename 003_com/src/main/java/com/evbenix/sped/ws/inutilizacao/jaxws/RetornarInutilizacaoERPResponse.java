/*
 * Declares the retornarInutilizacaoERPResponse element with no fields, so an instance marshals to
 * an empty element in the service namespace and the reply carries no value.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarInutilizacaoERPResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacaoERPResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarInutilizacaoERPResponse {

}
