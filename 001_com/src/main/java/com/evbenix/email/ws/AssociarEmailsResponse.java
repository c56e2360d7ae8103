/*
 * Empty response element for associarEmails, which returns nothing, so it carries no children.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "associarEmailsResponse")
public class AssociarEmailsResponse {


}
