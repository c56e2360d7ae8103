/*
 * Maps the XML element cancelarExportacaoBase in the migracaobase namespace to a class with no
 * fields, so JAXB writes it as an empty element that carries only its name.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarExportacaoBase", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "cancelarExportacaoBase", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class CancelarExportacaoBase {

}
