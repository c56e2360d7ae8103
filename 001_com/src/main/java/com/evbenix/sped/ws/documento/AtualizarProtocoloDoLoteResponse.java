package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Resposta vazia da operação atualizarProtocoloDoLote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizarProtocoloDoLoteResponse")
public class AtualizarProtocoloDoLoteResponse {


}
