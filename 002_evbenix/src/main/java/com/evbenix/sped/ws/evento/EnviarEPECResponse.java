/*
 * Binds the enviarEPECResponse XML type, which declares no fields, so its element is empty.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEPECResponse")
public class EnviarEPECResponse {

}
