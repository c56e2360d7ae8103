package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de emitente complex type.
 * The emitter (issuing company) as the services send it.
 */
@XmlType(name = "emitente")
public class Emitente {

}
