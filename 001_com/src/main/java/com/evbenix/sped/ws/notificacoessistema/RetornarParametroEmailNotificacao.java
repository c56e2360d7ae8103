/*
 * JAXB binding for the retornarParametroEmailNotificacao request type, which has no fields and
 * marshals as an empty element.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmailNotificacao")
public class RetornarParametroEmailNotificacao {}
