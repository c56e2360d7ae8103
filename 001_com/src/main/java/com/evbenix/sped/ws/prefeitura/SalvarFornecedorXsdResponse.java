/*
 * Empty JAXB type for salvarFornecedorXsdResponse; with no fields, the response element carries no
 * content.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarFornecedorXsdResponse")
public class SalvarFornecedorXsdResponse {
}
