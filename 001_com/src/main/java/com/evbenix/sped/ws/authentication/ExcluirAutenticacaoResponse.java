/*
 * JAXB binding for the excluirAutenticacaoResponse type; with no fields, it maps to an empty
 * element.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAutenticacaoResponse")
public class ExcluirAutenticacaoResponse {

}
