/*
 * Empty JAXB bean for the sincronizarDocumentoResponse element, so the reply carries no data.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sincronizarDocumentoResponse")
public class SincronizarDocumentoResponse {


}
