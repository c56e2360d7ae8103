/*
 * JAXB binding for the cadastrarAutenticacaoResponse type; it declares no fields, so it maps to an
 * empty element.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarAutenticacaoResponse")
public class CadastrarAutenticacaoResponse {

}
