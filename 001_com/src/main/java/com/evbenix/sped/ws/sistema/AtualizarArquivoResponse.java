/*
 * JAXB-bound empty class for the atualizarArquivoResponse XML type, so that response carries no
 * data.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizarArquivoResponse")
public class AtualizarArquivoResponse {

}
