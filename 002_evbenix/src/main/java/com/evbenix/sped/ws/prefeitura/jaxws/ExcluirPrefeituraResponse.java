/*
 * Binds an empty excluirPrefeituraResponse element. No fields are declared, so it carries no
 * return value.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "excluirPrefeituraResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirPrefeituraResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ExcluirPrefeituraResponse {


}
