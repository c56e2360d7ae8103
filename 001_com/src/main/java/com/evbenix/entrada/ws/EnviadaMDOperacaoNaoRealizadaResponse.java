/*
 * Empty JAXB-bound type for enviadaMDOperacaoNaoRealizadaResponse, so a successful reply has no
 * fields and carries no data.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviadaMDOperacaoNaoRealizadaResponse")
public class EnviadaMDOperacaoNaoRealizadaResponse {

}
