package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anexoEmail complex type.
 * An attachment of a received e-mail.
 */
@XmlType(name = "anexoEmail")
public class AnexoEmail {

}
