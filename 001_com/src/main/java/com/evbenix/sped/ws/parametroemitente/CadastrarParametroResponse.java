/*
 * Empty JAXB-mapped type for the XML type cadastrarParametroResponse; it carries no data.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access and no fields declared, marshalled instances produce an element with no
 * children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametroResponse")
public class CadastrarParametroResponse {
}
