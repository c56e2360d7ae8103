/*
 * Maps the retornarInutilizacaoERPResponse element to a bean with no fields, so that reply carries
 * no data.
 */
package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacaoERPResponse")
public class RetornarInutilizacaoERPResponse {


}
