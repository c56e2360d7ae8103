/*
 * JAXB class for the limparLogSistemaResponse type; having no fields, it maps an empty response
 * body.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "limparLogSistemaResponse")
public class LimparLogSistemaResponse {

}
