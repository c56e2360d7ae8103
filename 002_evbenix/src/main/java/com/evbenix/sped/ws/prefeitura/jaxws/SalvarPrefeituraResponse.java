/*
 * Names the salvarPrefeituraResponse element and declares no fields, so it marshals to an empty
 * element and holds nothing after unmarshalling.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "salvarPrefeituraResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarPrefeituraResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class SalvarPrefeituraResponse {

}
