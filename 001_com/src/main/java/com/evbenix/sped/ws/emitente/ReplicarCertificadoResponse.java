/*
 * Empty JAXB-bound response type, so replies to this operation carry no content.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds fields directly; with none declared, the element marshals empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replicarCertificadoResponse")
public class ReplicarCertificadoResponse {


}
