/*
 * JAXB binding for the retornarParametroEmailNotificacao request element. It declares no fields,
 * so it marshals as an empty element in the notificacoessistema namespace and carries no input.
 */
package com.evbenix.sped.ws.notificacoessistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroEmailNotificacao", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmailNotificacao", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
public class RetornarParametroEmailNotificacao {

     


}
