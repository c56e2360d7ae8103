/*
 * JAXB-bound empty reply to the desconhecimento-operacao send; it declares no fields, so nothing
 * is returned to read.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDDesconhecimentoOperacaoResponse")
public class EnviarMDDesconhecimentoOperacaoResponse {


}
