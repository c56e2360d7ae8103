package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry that EmitenteWS and StatusWS name in @XmlSeeAlso. Their operations' wrappers
 * bring this package's types into the context, so it declares nothing.
 */
@XmlRegistry
public class ObjectFactory {
}
