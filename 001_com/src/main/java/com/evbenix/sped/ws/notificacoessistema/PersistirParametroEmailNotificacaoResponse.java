/*
 * JAXB binding for the persistirParametroEmailNotificacaoResponse XML type; it has no fields, so
 * it marshals as an empty element.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistirParametroEmailNotificacaoResponse")
public class PersistirParametroEmailNotificacaoResponse {}
