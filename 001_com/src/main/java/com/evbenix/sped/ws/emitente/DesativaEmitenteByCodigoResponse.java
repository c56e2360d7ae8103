/*
 * Empty JAXB-bound class for the XML type desativaEmitenteByCodigoResponse; with no fields, its
 * element carries no child content.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaEmitenteByCodigoResponse")
public class DesativaEmitenteByCodigoResponse {
}
