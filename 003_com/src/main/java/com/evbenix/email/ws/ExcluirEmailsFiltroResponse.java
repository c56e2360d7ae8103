/*
 * Response wrapper for EmailWS.excluirEmailsFiltro with no fields, matching that operation's void
 * result.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmailsFiltroResponse")
public class ExcluirEmailsFiltroResponse {

}
