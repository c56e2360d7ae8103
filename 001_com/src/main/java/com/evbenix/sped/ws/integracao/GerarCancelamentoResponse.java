/*
 * Maps the gerarCancelamentoResponse XML type, which has no fields, so it marshals with empty
 * content.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gerarCancelamentoResponse")
public class GerarCancelamentoResponse {

}
