/*
 * Reply body for excluirPrefeitura. It declares no fields, so the response element carries no
 * content.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirPrefeituraResponse")
public class ExcluirPrefeituraResponse {


}
