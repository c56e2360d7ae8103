/*
 * Binds the XML element cancelarExportacaoBaseResponse to a class with no fields, so marshalling
 * it produces an empty element in the migracaobase namespace and nothing more.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarExportacaoBaseResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "cancelarExportacaoBaseResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class CancelarExportacaoBaseResponse {

}
