package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class EnviarInutilizacaoFormatoXMLResponse.
 */
@XmlRootElement(name = "enviarInutilizacaoFormatoXMLResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoXMLResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class EnviarInutilizacaoFormatoXMLResponse {

}
