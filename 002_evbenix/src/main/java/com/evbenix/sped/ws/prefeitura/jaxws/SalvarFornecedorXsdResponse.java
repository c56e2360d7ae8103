/*
 * Names the salvarFornecedorXsdResponse element and declares no fields, so it carries no data and
 * only its presence is transmitted.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "salvarFornecedorXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarFornecedorXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class SalvarFornecedorXsdResponse {

}
