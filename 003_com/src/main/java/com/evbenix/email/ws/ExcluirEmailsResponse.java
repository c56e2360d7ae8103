/*
 * Maps the empty excluirEmailsResponse XML type, which carries no data.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With no fields, marshalling this type produces an empty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmailsResponse")
public class ExcluirEmailsResponse {
}
