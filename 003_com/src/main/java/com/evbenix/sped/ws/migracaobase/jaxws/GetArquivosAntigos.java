/*
 * Declares the XML element getArquivosAntigos as a field-less class, so JAXB emits it as an empty
 * element whose name alone identifies it.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getArquivosAntigos", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "getArquivosAntigos", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class GetArquivosAntigos {

}
